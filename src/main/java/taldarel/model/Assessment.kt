/*
 * Holds an assessment with its record sheets and attachments, and exposes its first live date as a
 * Date.
 */
package taldarel.model

import java.util.Date

import taldarel.shared.helpers.strServerDate

data class Assessment(
        var name: String,
        var url: String,
        var initial_record_sheet_id: Int,
        var first_live_date: String,
        var instructions: String,
        var record_sheets: List<RecordSheet>,
        var attachments: List<Attachment>
) {
    /**
     * Parsed again on each read; when strServerDate returns null it falls back to the current
     * time, so it is never null.
     */
    val date: Date
        get() = strServerDate(first_live_date) ?: Date()
}
