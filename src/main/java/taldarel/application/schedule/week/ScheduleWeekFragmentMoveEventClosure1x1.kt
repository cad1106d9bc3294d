package taldarel.application.schedule.week

import java.util.Date

internal class ScheduleWeekFragmentMoveEventClosure1x1(private val fragment: ScheduleWeekFragment,
                                                       private val date: Date) : () -> Unit {
    override fun invoke() {
        fragment.moveEvent(date)
    }
}
