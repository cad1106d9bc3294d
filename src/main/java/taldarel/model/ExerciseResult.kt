/*
 * Serializable exercise result whose getters rebuild sorted views of its columns and daily records
 * on every access.
 */
package taldarel.model

import java.io.Serializable
import taldarel.shared.helpers.strServerDate

data class ExerciseResult (
    var recordsets: List<ResultRecordColumn>,
    var latest_record: ResultRecord?,
    var records_by_day: List<ResultRecordsDay>?,
    var form_video_url: String
) : Serializable {

    val columnsSorted: List<ResultRecordColumn>
        get() {
            return this.recordsets.sortedBy { it.order_pos.toInt() }
        }

    val recordsByDaySorted: List<ResultRecordsDay>
        get() {
            // Days are ordered by what strServerDate returns for each date string, and a null
            // records_by_day gives an empty list.
            val rbd = this.records_by_day?.sortedBy {
                strServerDate(it.date)
            }
            return rbd ?: listOf()
        }

}
