package taldarel.shared.helpers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.LocalDate
import taldarel.App
import taldarel.ServerTest
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

class UserDataRefreshTest : ServerTest() {

    private val jwt get() = JWTToken(App.appContext)

    @Test
    fun aSessionNearExpiryRefreshesItsToken() {
        val nearExpiry = server.issueToken(1, System.currentTimeMillis() / 1000 + 30 * 24 * 3600)
        jwt.token = nearExpiry
        val prefs = UserPreferences()

        UserDataRefresh(prefs).refreshUserInfo()
        waitFor { prefs.currentUser != null }

        assertNotEquals(nearExpiry, jwt.token)
        assertTrue(jwt.expires!!.isAfter(LocalDate.now().plusMonths(11)))
        assertEquals("Casey Client", prefs.currentUser!!.fullname)
    }

    @Test
    fun aRefusedRefreshLogsOut() {
        jwt.token = server.issueToken(1, System.currentTimeMillis() / 1000 + 30 * 24 * 3600).dropLast(2) + "xx"
        var loggedOut = false
        UserDataRefresh(UserPreferences()).apply { logout = { loggedOut = true } }.refreshUserInfo()
        waitFor { loggedOut }
    }
}
