/*
 * Holds a tracked result's columns and daily history, each offered sorted.
 */
package taldarel.model

import java.io.Serializable

import taldarel.shared.helpers.strServerDate

data class ResultTracking(
        var id: String,
        var name: String,
        var preset_id: String,
        var form_video_url: String,
        var recordsets: List<ResultRecordColumn>,
        var latest_record: ResultRecord?,
        var records_by_day: List<ResultRecordsDay>?) : Serializable
{
    // order_pos must parse as an integer, or toInt throws.
    val columnsSorted: List<ResultRecordColumn> get() = this.recordsets.sortedBy { it.order_pos.toInt() }
    // Sorts days by what strServerDate returns for each date; a null history gives an empty list.
    val recordsByDaySorted: List<ResultRecordsDay> get() = this.records_by_day?.sortedBy { strServerDate(it.date) } ?: listOf<ResultRecordsDay>()
}
