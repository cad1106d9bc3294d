/*
 * Holds one numbered set and looks up the value it recorded for a given column.
 */
package taldarel.model

import java.io.Serializable

data class ResultSet(
        var set_number: Int,
        var note: String,
        var note_id: String?,
        var records: List<ResultSetRecord>) : Serializable
{
    fun recordValue(recordSetId: String): String
    {
        val record = this.records.firstOrNull { it.recordset_id == recordSetId }

        // A missing record and a blank value both yield "-".
        return if (record?.record.isNullOrBlank()) {
            "-"
        }
        else {
            record!!.record
        }
    }
}
