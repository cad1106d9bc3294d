/*
 * Appends "s" unless count is exactly 1, so "set".pluralise(0) gives "sets".
 */
package taldarel.shared.helpers

fun String.pluralise(count: Int): String {
    return if (count == 1) this else this + "s"
}
