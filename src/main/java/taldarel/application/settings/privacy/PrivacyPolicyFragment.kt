/*
 * Shows the privacy policy page in a full-screen dialog. Its web view is loaded once the activity
 * exists, and the trainer id is added as a query parameter when the build's application id differs
 * from the one compared below and a trainer id is stored. The toolbar's navigation button closes
 * the dialog. Each time the dialog starts, onStart stretches its window to fill the screen and
 * sets the slide animation.
 */
package taldarel.application.settings.privacy

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.taldarel.ptd.BuildConfig
import com.taldarel.R
import taldarel.store.UserPreferences

class PrivacyPolicyFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_privacy_policy, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val prefs = UserPreferences()

        // Both conditions must hold for the personalised page; with the matching application id or
        // a null trainer id, the plain page is loaded without a uid parameter.
        if (BuildConfig.APPLICATION_ID != "com.taldarel" && prefs.trainerId != null) {
            requireView().findViewById<WebView>(com.taldarel.ptd.R.id.webview).loadUrl(String.format("https://www.fitcoach.example/app_privacy_policy.php?uid=%s", prefs.trainerId.toString()))
        } else {
            requireView().findViewById<WebView>(com.taldarel.ptd.R.id.webview).loadUrl("https://www.fitcoach.example/app_privacy_policy.php")
        }

        requireView().findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setNavigationOnClickListener {
            dismiss()
        }

        // Returning true marks every menu item click as handled, so the click does nothing
        // further.
        requireView().findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setOnMenuItemClickListener {
            true
        }
    }

    override fun onStart() {
        super.onStart()

        // Make full screen
        val dialog: Dialog? = dialog
        if (dialog != null) {
            // Without a window there is nothing to size, and this return also skips the animation
            // step below.
            val dialogWindow = dialog.window ?: return
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Slide animation
        if (dialog != null) {
            val dialogWindow = dialog.window ?: return
            dialogWindow.setWindowAnimations(R.style.AppTheme_Slide)
        }
    }
}
