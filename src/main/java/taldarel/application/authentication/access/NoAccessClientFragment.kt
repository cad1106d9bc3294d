/*
 * Shows fragment_no_access_client as a full-screen dialog that the user cannot dismiss.
 */
package taldarel.application.authentication.access

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.taldarel.R

/** Tells a client that none of their trainers gives them access to the app. */
class NoAccessClientFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, hence it is called in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // Back presses and outside touches do nothing, and this class never calls dismiss itself.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_no_access_client, container, false)
    }
}
