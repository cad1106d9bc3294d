package taldarel.model

// A food suggested for a meal, with the amount eaten
data class FoodItem(
    val food_name: String,
    val quantity: Double
)
