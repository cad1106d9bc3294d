package taldarel.model

import java.io.Serializable

data class ResultRecord(
    var date: String,
    var note : String,
    var note_id : String?,
    var records: List<ResultSetRecord>,
    var set_number: Int?
    ) : Serializable {
    fun values(columns: List<ResultRecordColumn>): String {
        // Given a list of columns e.g. ["Weight", "Reps", "Difficulty"],
        // return a string of the column name and value of each matching record

        val result = mutableListOf<String>()
        for (col in records) {
            // Records with no matching column are skipped; output follows records order, not
            // columns order, e.g. "Weight 5kg, Reps 10".
            val this_col = columns.firstOrNull { col.recordset_id == it.id } ?: continue
            result.add(String.format("%s %s", this_col.name, col.record))
        }
        return result.joinToString()
    }

    fun value(with: ResultRecordColumn): String {
        // Given a column e.g. "Weight", return the value e.g. "5kg"
        for (col in records) {
            // The first matching record wins; no match returns an empty string.
            if(col.recordset_id != with.id) continue
            return String.format("%s", col.record)
        }
        return ""
    }
}
