package taldarel.model

// Glasses of each drink on one day; the counters are the drink ids 0-5 in this order
data class FoodDiaryDrink(
    var date: String,
    var water: Int,
    var coffee: Int,
    var tea: Int,
    var juice: Int,
    var milk: Int,
    var alcohol: Int
)
