/*
 * Requires each video to be Parcelable and expose a nullable read-only URL, so it can be passed in
 * Android bundles.
 */
package taldarel.model

import android.os.Parcelable

interface Video : Parcelable {
    val url: String?
}
