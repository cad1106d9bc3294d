/*
 * Mutable branding settings: two colour strings, optional image and naming strings, and a
 * customisation-completed flag.
 */
package taldarel.model

data class Theme (

    var primary_colour: String,
    var secondary_colour: String,
    var background_image_treated: String?,
    var background_image_untreated: String?,
    var logo_image: String?,
    var app_icon_name: String?,
    var app_name: String?,
    var customisation_completed: Boolean

)
