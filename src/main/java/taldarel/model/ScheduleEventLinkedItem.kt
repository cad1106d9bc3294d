/*
 * Serializable record of content linked to a schedule event, with optional extra data.
 */
package taldarel.model

import java.io.Serializable

data class ScheduleEventLinkedItem(val content_type: Int, val content_id: Int, val title_1: String, val title_2: String, val url: String, val data: HashMap<String, Any>?) : Serializable
