package taldarel.application.main

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.taldarel.R
import org.junit.Test
import org.robolectric.Robolectric
import taldarel.ServerTest
import taldarel.application.dashboard.DashboardFragment
import taldarel.application.guides.menu.GuidesMenuFragment
import taldarel.application.programs.ProgramsNavHostFragment
import taldarel.application.schedule.ScheduleFragment
import taldarel.application.tracking.menu.TrackingMenuFragment

/** The tab bar: each tab opens its section in the main container. */
class MainActivityTest : ServerTest() {

    @Test
    fun eachTabOpensItsSection() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.nav_view)
        mapOf(R.id.navigation_coaching to GuidesMenuFragment::class.java, R.id.navigation_programs to ProgramsNavHostFragment::class.java,
            R.id.navigation_tracking to TrackingMenuFragment::class.java, R.id.navigation_schedule to ScheduleFragment::class.java,
            R.id.navigation_home to DashboardFragment::class.java).forEach { (tab, section) ->
            tabs.selectedItemId = tab
            waitFor { main.supportFragmentManager.findFragmentById(R.id.mainContainer)?.let { section.isInstance(it) && it.view != null } == true }
        }
    }
}
