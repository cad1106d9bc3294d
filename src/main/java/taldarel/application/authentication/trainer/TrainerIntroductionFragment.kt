/*
 * Shows fragment_trainer_introduction as a modal dialog whose close view dismisses it, then
 * reports every dismissal through the onDismiss callback.
 */
package taldarel.application.authentication.trainer

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.taldarel.R
import taldarel.shared.ui.setSingleTapOnClickListener

/** Introduces a trainer to the client app: what they see as a trainer, and viewing it as one of their clients. */
class TrainerIntroductionFragment : DialogFragment() {
    /**
     * A no-op until the caller sets it. A fragment that the system recreates gets this default
     * back.
     */
    var onDismiss: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ModalDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trainer_introduction, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(com.taldarel.ptd.R.id.close).setSingleTapOnClickListener { dismiss() }
    }

    /**
     * Runs for any dismissal, including back presses or outside taps, since the dialog stays
     * cancelable.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss()
    }
}
