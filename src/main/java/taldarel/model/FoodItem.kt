package taldarel.model

import java.io.Serializable

// A food suggested for a meal, with the amount eaten
data class FoodItem(
    val food_name: String,
    var quantity: Double
) : Serializable
