/*
 * Backs a two-page pager showing a day schedule and then a week schedule; only the visible page's
 * fragment is resumed.
 */
package taldarel.application.schedule

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import taldarel.application.schedule.day.ScheduleDayFragment
import taldarel.application.schedule.week.ScheduleWeekFragment

class ScheduleAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        // Any position other than 0, including one past getCount, yields a new week fragment.
        return if (position == 0) ScheduleDayFragment()
        else ScheduleWeekFragment()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) "Day" else "Week"
    }

    override fun getCount(): Int {
        return 2
    }
}
