/*
 * Supplies the two pages of the workout pager, building a new list or card fragment for each
 * requested position.
 */
package taldarel.application.workout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import taldarel.application.workout.card.WorkoutCardsFragment
import taldarel.application.workout.list.WorkoutListFragment

class WorkoutAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    /**
     * Only PAGE_LIST yields the list fragment and any other position gets the cards, with
     * getPageTitle following the same split.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        WorkoutFragment.PAGE_LIST -> WorkoutListFragment()
        else -> WorkoutCardsFragment()
    }

    override fun getPageTitle(position: Int): CharSequence? = when (position) {
        WorkoutFragment.PAGE_LIST -> "List"
        else -> "Card"
    }

    override fun getCount(): Int = 2
}
