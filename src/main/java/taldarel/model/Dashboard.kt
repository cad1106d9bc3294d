/*
 * Holds one dashboard payload: today's and other schedule events, unread message count, user
 * profile, trainer text and completion widgets.
 */
package taldarel.model

class Dashboard(
        val today: List<ScheduleEvent>,
        val user_can_move_events: Boolean,
        val events: List<ScheduleEvent>,
        val unread_message_count: Int,
        val user_profile: User,
        val about_trainer: String,
        val completion_widgets: List<DashboardProgress>
)
