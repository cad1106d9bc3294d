/*
 * Returns a loading overlay as the whole view. The overlay is built in code with a null second
 * argument and the client switch message. The fragment keeps no state and starts no work of its
 * own.
 */
package taldarel.application.dashboard.trainer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.taldarel.R

import taldarel.shared.ui.LoadingOverlay

// Shown while the app restarts as the chosen client
class TrainerClientSelectInterludeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LoadingOverlay(requireContext(), null, R.string.client_switch_interlude)
}
