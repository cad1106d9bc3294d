/*
 * Groups one search's hits into two lists, keeping common and branded items apart.
 */
package taldarel.model

data class FoodItemSearchResults(
    var common: List<FoodItemCommon>,
    var branded: List<FoodItemBranded>
)
