/*
 * Menu entry; getNumericTitle reads the title's first word, so "12 Legs" gives 12 and "Legs" gives
 * null.
 */
package taldarel.model

data class WorkoutMenuItem(
    var id: Int,
    var number: Int,
    var title: String
) {
    fun getNumericTitle(): Int? {
        return try {
            title.split(' ').first().toInt()
        } catch (e: NumberFormatException) {
            null
        }
    }
}
