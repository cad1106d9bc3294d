/*
 * Holds one common search hit and implements FoodItemResult.
 */
package taldarel.model

data class FoodItemCommon(
    override var food_name: String,
    override var serving_unit: String,
    var tag_name: String,
    override var serving_qty: Double,
    var common_type: Int?,
    var tag_id: String,
    override var photo: FoodItemPhoto,
    override var nix_item_id: String? = ""
) : FoodItemResult
