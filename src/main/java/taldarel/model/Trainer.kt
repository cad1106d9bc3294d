/*
 * Holds a trainer's id, names, image string and optional theme, and builds a display name from the
 * two name parts.
 */
package taldarel.model

data class Trainer(
    val trainer_id: Int,
    val first_name: String,
    val last_name: String,
    val trainer_image: String,
    val theme: Theme?
) {
    /**
     * Joins the two names with one space, so "A" and "B" give "A B".
     */
    val fullName: String get() = String.format("%s %s", first_name, last_name)
}
