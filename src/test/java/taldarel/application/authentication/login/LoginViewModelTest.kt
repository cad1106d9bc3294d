/*
 * Exercises LoginViewModel against the test server: a client's sign-in chain of token, profile and
 * trainers, the failure codes, and the no-trainers callback. await() turns each completion
 * callback into its Result. The token and the profile are stored between calls, as the app does
 * before the next one.
 */
package taldarel.application.authentication.login

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import taldarel.App
import taldarel.ServerTest
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

class LoginViewModelTest : ServerTest() {

    private val viewModel by lazy { LoginViewModel({}, {}, {}, {}) }

    @Test
    fun signingInGivesTheTokenThenTheProfileAndTrainers() {
        val token = await { done -> viewModel.attemptLogin("client@example.com", "client-pass", "com.taldarel", done) }
        JWTToken(App.appContext).token = token.getOrThrow()!!.token
        // The user id is read back from the stored token: client 1.
        assertEquals(1, JWTToken(App.appContext).userId)

        val profile = await { done -> viewModel.getUserProfile(done) }.getOrThrow()
        UserPreferences().currentUser = profile
        assertEquals("Casey Client", UserPreferences().currentUser!!.fullname)

        val trainers = await { done -> viewModel.getTrainers(done) }.getOrThrow()
        assertEquals(listOf(10, 11), trainers.map { it.trainer_id })
    }

    @Test
    fun aWrongPasswordOrNoSubscriptionFails() {
        val wrong = await { done -> viewModel.attemptLogin("client@example.com", "wrong", "com.taldarel", done) }
        // A failure carries the HTTP status as its message: 400 for a wrong password, 403 for an
        // account with no subscription.
        assertEquals("400", wrong.exceptionOrNull()!!.message)

        val lapsed = await { done -> viewModel.attemptLogin("lapsed@example.com", "lapsed-pass", "com.taldarel", done) }
        assertEquals("403", lapsed.exceptionOrNull()!!.message)
    }

    @Test
    fun aTrainerWithNoTrainerRecordHasNoValidTrainers() {
        var noValidTrainers = false
        viewModel.noValidTrainers = { noValidTrainers = true }
        // User 12 is signed in without going through login. getTrainers reports through
        // noValidTrainers rather than its completion, so the callback is set first and its flag is
        // awaited.
        signIn(userId = 12)
        viewModel.getTrainers {}
        waitFor { noValidTrainers }
        assertTrue(noValidTrainers)
    }
}
