/*
 * Wraps a single boolean status flag as a result value.
 */
package taldarel.model

data class HabitPostResult(val status: Boolean)
