/*
 * Lists the fields that common and branded items share, so either kind can be handled alike.
 */
package taldarel.model

interface FoodItemResult {
    var food_name: String
    var serving_unit: String
    var serving_qty: Double
    var photo: FoodItemPhoto
    var nix_item_id: String?
}
