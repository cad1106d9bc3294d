/*
 * Supplies the two pages of the result detail pager. Position 0 is the results list, and any other
 * position is the chart. Titles follow the same position rule.
 */
package taldarel.application.tracking.resultsTracking.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import taldarel.application.tracking.resultsTracking.detail.chart.ResultTrackingChartFragment
import taldarel.application.tracking.resultsTracking.detail.results.ResultTrackingResultsFragment

class ResultTrackingDetailAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> ResultTrackingResultsFragment()
            else -> ResultTrackingChartFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when(position) {
            0 -> "Results"
            else -> "Chart"
        }
    }

    /**
     * The count is fixed at two, so the pager only asks for positions 0 and 1, and the else
     * branches above serve only position 1.
     */
    override fun getCount(): Int {
        return 2
    }
}
