/*
 * Wraps an item's photo, which items expose through FoodItemResult.photo.
 */
package taldarel.model

data class FoodItemPhoto(
    var thumb: String
)
