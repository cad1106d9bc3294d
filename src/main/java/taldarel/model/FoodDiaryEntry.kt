/*
 * A diary meal, sent as the JSON body when adding or editing.
 */
package taldarel.model

import java.io.Serializable

data class FoodDiaryEntry(
    var id: Int?,
    var date_string: String,
    var meal: String?,
    var description: String?,
    var items: List<FoodItem>?
) : Serializable
