/*
 * Holds one date's result sets, offering them ordered by set_number.
 */
package taldarel.model

import java.io.Serializable

data class ResultRecordsDay(
        var date: String,
        var sets: List<ResultSet>): Serializable
{
    val setsSorted: List<ResultSet> get() = sets.sortedBy { it.set_number }
}
