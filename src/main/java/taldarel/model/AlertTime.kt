/*
 * Defines seven fixed alert offsets as singleton objects, each giving a display label and a minute
 * count. alertTimeForId turns an integer id back into an option, and allCases and labels list
 * every option in that same id order.
 */
package taldarel.model

sealed class AlertTime {
    object AtTimeOf : AlertTime()
    object FiveMin : AlertTime()
    object TenMin : AlertTime()
    object FifteenMin : AlertTime()
    object ThirtyMin : AlertTime()
    object OneHour : AlertTime()
    object TwoHours : AlertTime()

    val label: String
        get() {
            return when(this) {
                is AtTimeOf -> "At time of event"
                is FiveMin -> "5 minutes before"
                is TenMin -> "10 minutes before"
                is FifteenMin -> "15 minutes before"
                is ThirtyMin -> "30 minutes before"
                is OneHour -> "1 hour before"
                is TwoHours -> "2 hours before"
            }
        }

    /**
     * Offset in minutes matching label, e.g. OneHour gives 60.
     */
    val mins: Int
        get() {
            return when(this) {
                is AtTimeOf -> 0
                is FiveMin -> 5
                is TenMin -> 10
                is FifteenMin -> 15
                is ThirtyMin -> 30
                is OneHour -> 60
                is TwoHours -> 120
            }
        }

    companion object {
        /**
         * Ids 0 through 6 follow allCases order; any other id, such as -1 or 7, falls back to
         * AtTimeOf.
         */
        fun alertTimeForId(id: Int): AlertTime {
            return when(id) {
                0 -> AtTimeOf
                1 -> FiveMin
                2 -> TenMin
                3 -> FifteenMin
                4 -> ThirtyMin
                5 -> OneHour
                6 -> TwoHours
                else -> AtTimeOf
            }
        }

        // built on first use: an option referenced first sets up this class before its own instance exists
        val allCases by lazy { listOf(
            AtTimeOf,
            FiveMin,
            TenMin,
            FifteenMin,
            ThirtyMin,
            OneHour,
            TwoHours
        ) }

        /**
         * Rebuilt on every read by mapping allCases, so index i holds the label for id i.
         */
        val labels: List<String>
        get() {
            return allCases.map { it.label }
         }
    }
}
