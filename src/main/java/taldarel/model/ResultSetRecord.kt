/*
 * Holds one value recorded in a set, tied to a column by recordset_id.
 */
package taldarel.model

import java.io.Serializable

data class ResultSetRecord(
        var id: String?,
        var recordset_id: String,
        var record: String,
        var record_id: String?): Serializable
