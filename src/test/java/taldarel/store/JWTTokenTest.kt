/*
 * Writes a hand-built JWT through one JWTToken and reads it back through another. It checks the
 * id, type and expiry decoded from the payload, and that nothing decodes when no token is stored.
 */
package taldarel.store

import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import taldarel.App
import taldarel.model.UserType

@RunWith(RobolectricTestRunner::class)
class JWTTokenTest {

    private fun jwt(payload: String): String {
        val flags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        val part = { s: String -> Base64.encodeToString(s.toByteArray(), flags) }
        // The third part is a literal, not a real signature, so the payload is expected to decode
        // without being verified.
        return part("""{"alg":"HS256","typ":"JWT"}""") + "." + part(payload) + ".signature"
    }

    @Test
    fun storedTokenDecodesIntoTheUsersIdTypeAndExpiry() {
        val expires = 1798761600L
        JWTToken(App.appContext).token =
            jwt("""{"data":{"user_id":"42","type":"trainer","bundle":"com.taldarel","expires":$expires}}""")

        val token = JWTToken(App.appContext)
        assertEquals(42, token.userId)
        assertEquals(UserType.trainer, token.userType)
        // The expected day is the epoch second taken to the device's zone, since the expiry is
        // compared as a LocalDate.
        assertEquals(Instant.ofEpochSecond(expires).atZone(ZoneId.systemDefault()).toLocalDate(), token.expires)
    }

    @Test
    fun withNoTokenStoredNothingIsDecoded() {
        val token = JWTToken(App.appContext)
        assertNull(token.token)
        assertNull(token.userId)
        assertNull(token.userType)
        assertNull(token.expires)
    }
}
