/*
 * Holds one branded search hit; its shared fields meet FoodItemResult, so callers can handle it
 * like a common item.
 */
package taldarel.model

data class FoodItemBranded(
    override var food_name: String,
    override var serving_unit: String,
    var nix_brand_id: String,
    var brand_name_item_name: String,
    override var serving_qty: Double,
    var nf_calories: Double,
    override var photo: FoodItemPhoto,
    var brand_name: String,
    var region: Int,
    var brand_type: Int,
    override var nix_item_id: String?
): FoodItemResult
