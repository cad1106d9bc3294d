/*
 * Keeps a login token as a string in the app's default shared preferences and derives the user's
 * id, type and expiry date from it on demand. Each derived property reads the stored token again,
 * decodes it with Decode.decoded, parses the result with Gson into a TokenPayload and takes one
 * field of its data. Nothing is cached, and a missing token yields null.
 */
package taldarel.store

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import taldarel.model.TokenPayload
import taldarel.model.UserType
import taldarel.shared.helpers.Decode

class JWTToken (private val context: Context) {

    private val KEY_JWT_TOKEN = "ptd.jwt"


    private val sharedPreferences: SharedPreferences?
        @SuppressLint("CommitPrefEdits")
        get() = PreferenceManager.getDefaultSharedPreferences(this.context)

    /**
     * Assigning null removes the key, and every derived property then returns null; apply() writes
     * asynchronously.
     */
    var token: String?
        get() {
            val preferences = sharedPreferences
            return preferences?.getString(KEY_JWT_TOKEN, null)
        }
        set(value) {
            val preferences = sharedPreferences
            preferences?.edit()?.putString(KEY_JWT_TOKEN, value)?.apply()
        }

    val userId: Int?
        get() {
            if (token == null) {
                return null
            }
            val payload = Decode.decoded(token)
            // user_id arrives as a string, and parseInt throws if it is not a plain integer.
            return Integer.parseInt(Gson().fromJson(payload, TokenPayload::class.java).data.user_id)
        }

    val userType: UserType?
        get() {
            if (token == null) {
                return null
            }
            val payload = Decode.decoded(token)
            // valueOf throws if the type string does not exactly match a UserType constant name.
            return UserType.valueOf(Gson().fromJson(payload, TokenPayload::class.java).data.type)
        }

    val expires: LocalDate?
        get() {
            if (token == null) {
                return null
            }
            val payload = Decode.decoded(token)
            // expires is in seconds, hence the multiplication by 1000. The date is taken in the
            // device's time zone, so the same token can give different dates in different zones.
            return Instant.ofEpochMilli(Gson().fromJson(payload, TokenPayload::class.java).data.expires * 1000).atZone(ZoneId.systemDefault()).toLocalDate()
        }

}
