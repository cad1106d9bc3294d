/*
 * Holds a progress photo's URLs, text, date and uploaded value, Java-serializable.
 */
package taldarel.model

import java.io.Serializable

data class ProgressPhoto(
    val id: Int,
    val photo_url: String,
    val original_url: String,
    val text: String,
    val date: String,
    val uploaded: Int,

) : Serializable {
}
