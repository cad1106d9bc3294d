/*
 * Drives MainActivity through Robolectric against ServerTest's server and checks what resuming
 * does to the stored session: a token that expires in 30 days is swapped for one valid beyond
 * eleven months, and an expired one sends the app to InitialActivity with the token and chosen
 * trainer cleared. The trainer choice is asked for or stored. Each test seeds the session before
 * building the activity, because setup() already runs onResume.
 */
package taldarel.shared.helpers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.threeten.bp.LocalDate
import taldarel.App
import taldarel.InitialActivity
import taldarel.ServerTest
import taldarel.application.main.MainActivity
import taldarel.application.settings.trainerSelect.TrainerSelectFragment
import taldarel.started
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

/** The session is refreshed each time the main screen resumes. */
class UserDataRefreshTest : ServerTest() {

    private val jwt get() = JWTToken(App.appContext)

    /** A session of the seed's client whose token expires in [days] days. */
    private fun signInExpiringIn(days: Int): String {
        signIn()
        // Expiry is in epoch seconds, so 30 days adds 30 × 86400 = 2,592,000 to now and -1 gives a
        // moment already past. The L keeps the product a Long, and storing the token overwrites
        // the one signIn left.
        return server.issueToken(1, System.currentTimeMillis() / 1000 + days * 24 * 3600L).also { jwt.token = it }
    }

    @Test
    fun onResumeATokenNearExpiryIsReplacedByARefreshedOne() {
        val nearExpiry = signInExpiringIn(30)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { UserPreferences().currentUser != null }

        assertNotEquals(nearExpiry, jwt.token)
        assertTrue(jwt.expires!!.isAfter(LocalDate.now().plusMonths(11)))
        assertEquals("Casey Client", UserPreferences().currentUser!!.fullname)
    }

    @Test
    fun onResumeAnExpiredTokenLogsOutToTheLauncher() {
        signInExpiringIn(-1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        started(main, InitialActivity::class.java)
        assertNull(jwt.token)
        assertNull(UserPreferences().selectedTrainer)
    }

    @Test
    fun onResumeAClientWithSeveralTrainersAndNoneChosenIsAskedToChoose() {
        signIn()
        UserPreferences().selectedTrainer = null
        Robolectric.buildActivity(MainActivity::class.java).setup().get().shown<TrainerSelectFragment>()
    }

    @Test
    fun onResumeAClientWithOneTrainerHasThatTrainerStored() {
        signIn(userId = 2, trainerId = 11)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { UserPreferences().selectedTrainer!!.trainer_id == 10 }
    }
}
