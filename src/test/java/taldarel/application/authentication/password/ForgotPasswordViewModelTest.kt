/*
 * Checks that a password reset fails with 404 for an unknown email and succeeds for a known one.
 */
package taldarel.application.authentication.password

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import taldarel.ServerTest

class ForgotPasswordViewModelTest : ServerTest() {

    @Test
    fun aResetForAnUnknownEmailIsUserNotFound() {
        val viewModel = ForgotPasswordViewModel()
        val unknown = await { done -> viewModel.resetPassword("nobody@example.com", done) }
        assertEquals("404", unknown.exceptionOrNull()!!.message)
        // Loading goes back to GONE even when the request fails.
        assertEquals(View.GONE, viewModel.loading.value)

        assertTrue(await { done -> viewModel.resetPassword("client@example.com", done) }.isSuccess)
    }
}
