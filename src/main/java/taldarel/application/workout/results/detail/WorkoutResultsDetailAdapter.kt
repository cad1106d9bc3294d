/*
 * Supplies the two pages of the results detail pager, the results list and the chart, with a new
 * fragment for each and matching tab titles.
 */
package taldarel.application.workout.results.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import taldarel.application.workout.results.detail.chart.WorkoutResultsChartFragment
import taldarel.application.workout.results.detail.results.WorkoutResultsFragment

class WorkoutResultsDetailAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    /**
     * Any position other than 0 gets the chart; getCount keeps positions to 0 and 1.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> WorkoutResultsFragment()
        else -> WorkoutResultsChartFragment.newInstance()
    }

    override fun getPageTitle(position: Int): CharSequence = when (position) {
        0 -> "Results"
        else -> "Chart"
    }

    override fun getCount(): Int = 2
}
