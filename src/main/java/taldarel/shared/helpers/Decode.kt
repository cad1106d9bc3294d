package taldarel.shared.helpers

import android.util.Base64

object Decode {

    /** The payload JSON of a JWT: its middle segment, base64url-decoded. */
    fun decoded(jwt: String?): String {
        val payload = jwt?.split(".")?.getOrNull(1) ?: return ""
        return String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8)
    }
}
