/*
 * Renews the signed-in user's session and cached profile through a chain of asynchronous Retrofit
 * calls: refreshUserInfo may renew the JWT, fetchUserProfile stores the user in prefs, and
 * checkUserTrainers settles the selected trainer. Each step is enqueued only from the success path
 * of the one before, so the order token, then profile, then trainers is fixed. Results reach the
 * caller only through the three nullable lambdas, which must be assigned before refreshUserInfo
 * runs. A missing or unrenewable token leads to logout, while an unsuccessful or failed profile or
 * trainer request ends the chain without invoking any callback.
 */
package taldarel.shared.helpers

import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import taldarel.App
import taldarel.model.Token
import taldarel.model.Trainer
import taldarel.model.User
import taldarel.model.UserType
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.JWTToken
import taldarel.store.UserPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserDataRefresh(val prefs: UserPreferences) {

    /**
     * Each callback is optional; a null one is skipped through the safe call, so the matching
     * outcome passes silently.
     */
    var logout: (() -> Unit)? = null
    var noValidTrainers: (() -> Unit)? = null
    var selectNewTrainer: ((List<Trainer>) -> Unit)? = null

    private val jwt = JWTToken(App.appContext)
    private val api: PtdAPI = NetworkProvider.ptdApi()

    fun refreshUserInfo() {
        val token = jwt.token
        val expires = jwt.expires

        if (token != null && expires != null) {
            val today = LocalDate.now()
            // Counts whole months until expiry, so an expiry 10 months and 20 days away gives 10
            // and triggers a renewal, while one 11 months away skips straight to the profile.
            val daysUntilExpires = ChronoUnit.MONTHS.between(today, expires)
            if (jwt.expires != null && daysUntilExpires < 11) {
                val callJwt = api.jwtRefresh()
                callJwt.enqueue(object : Callback<Token> {
                    override fun onResponse(call: Call<Token>, response: Response<Token>) {
                        if (response.isSuccessful) {
                            // A successful response with no body or no token is treated like a
                            // rejected renewal and logs out.
                            response.body()?.token?.let { newToken ->
                                jwt.token = newToken
                                // The profile is fetched only after the new token is stored, so
                                // the profile request can go out with the renewed token.
                                fetchUserProfile()
                            } ?: run {
                                logout?.invoke()
                            }
                        } else {
                            logout?.invoke()
                        }
                    }

                    override fun onFailure(call: Call<Token>, t: Throwable) {
                        logout?.invoke()
                    }
                })
            } else {
                fetchUserProfile()
            }
        } else {
            logout?.invoke()
        }
    }

    private fun fetchUserProfile() {
        val callUser = api.getUserProfile()
        callUser.enqueue(object : Callback<User> {
            override fun onResponse(call: Call<User>, response: Response<User>) {
                if (response.isSuccessful) {
                    val user = response.body()
                    // A successful response with an empty body stores null as the current user and
                    // still continues to the trainer check.
                    prefs.currentUser = user
                    checkUserTrainers()
                }
            }

            override fun onFailure(call: Call<User>, t: Throwable) {}
        })
    }

    private fun checkUserTrainers() {
        val callTrainers = api.getTrainers()
        callTrainers.enqueue(object : Callback<List<Trainer>> {
            override fun onResponse(call: Call<List<Trainer>>, response: Response<List<Trainer>>) {
                if (response.isSuccessful) {
                    val trainers = response.body()
                    if (prefs.userType == UserType.trainer) {
                        // a trainer uses the first returned entry as selected trainer
                        prefs.selectedTrainer = trainers?.firstOrNull()
                    } else {
                        if (trainers.isNullOrEmpty()) {
                            // no trainers available for this client
                            noValidTrainers?.invoke()
                        } else if (trainers.size > 1) {
                            // more than 1.. check that one was selected before and is still valid
                            val selected = prefs.selectedTrainer
                            // A stored selection is kept only while its trainer_id still appears
                            // in the fresh list; otherwise the caller must choose from all
                            // returned trainers.
                            if (selected == null || !trainers.map { it.trainer_id }.contains(selected.trainer_id)) {
                                selectNewTrainer?.invoke(trainers)
                            }
                        } else {
                            // Exactly one trainer means no choice is needed, so it is selected
                            // without asking the caller.
                            prefs.selectedTrainer = trainers.first()
                        }
                    }
                }
            }

            override fun onFailure(call: Call<List<Trainer>>, t: Throwable) {}
        })
    }
}
