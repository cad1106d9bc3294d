package taldarel.model

import java.io.Serializable

data class FoodDiaryEntry(
    var date_string: String,
    var meal: String?,
    var description: String?
) : Serializable
