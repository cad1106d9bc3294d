/*
 * Carries one image URL string, which can be reassigned after creation.
 */
package taldarel.model

data class UserImageResponse(
    var image_url: String
)
