/*
 * Checks where the launcher activity sends the user for each stored session: none, a client's, and
 * one whose user and selected trainer are the same. Each test builds InitialActivity, takes the
 * Intent it fired from Robolectric's shadow and compares its target class. It then builds that
 * activity from the same Intent to see its screen come up.
 */
package taldarel

import android.content.Intent
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.taldarel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import taldarel.application.authentication.AuthenticationActivity
import taldarel.application.dashboard.DashboardFragment
import taldarel.application.dashboard.trainer.TrainerDashboardActivity
import taldarel.application.main.MainActivity

/** The launcher routes by the stored session; the app it starts comes up. */
class InitialActivityTest : ServerTest() {

    /**
     * Runs InitialActivity through setup and returns the Intent it started. The routing is read
     * before any target activity exists.
     */
    private fun started(): Intent = shadowOf(Robolectric.buildActivity(InitialActivity::class.java).setup().get()).nextStartedActivity

    @Test
    fun withoutASessionTheLoginOpens() {
        assertEquals(AuthenticationActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun aSignedInClientGetsTheTabBarAndTheirDashboard() {
        signIn()
        val intent = started()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
        // The dashboard fills from the server's answers, so the looper runs until a
        // DashboardFragment has a view.
        waitFor { main.supportFragmentManager.fragments.any { it is DashboardFragment && it.view != null } }
        assertTrue(main.findViewById<BottomNavigationView>(R.id.nav_view).menu.getItem(3).isEnabled)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.nav_view).visibility)
    }

    @Test
    fun aTrainerNotViewingAsAClientGetsTheTrainerDashboard() {
        // User 10 with selected trainer 10 is the session the launcher routes to the trainer
        // dashboard instead of the tab bar.
        signIn(userId = 10, trainerId = 10)
        val intent = started()
        assertEquals(TrainerDashboardActivity::class.java.name, intent.component!!.className)
        val dashboard = Robolectric.buildActivity(TrainerDashboardActivity::class.java, intent).setup().visible().get()
        // The client selector appears only once the trainer dashboard has laid out; waitFor fails
        // after ten seconds.
        waitFor { dashboard.findViewById<View>(R.id.trainer_client_select) != null }
    }
}
