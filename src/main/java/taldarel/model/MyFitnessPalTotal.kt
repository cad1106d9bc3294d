package taldarel.model

data class MyFitnessPalTotal(
    val date: String?,
    val calories: Double,
    val carbohydrates: Double,
    val fat: Double,
    val protein: Double,
    val cholesterol: Double,
    val sodium: Double,
    val sugar: Double,
    val fiber: Double
) {
    // The day's intake in calories; 0 when nothing is logged that day
    val dailyTotal: Double
        get() = calories
}
