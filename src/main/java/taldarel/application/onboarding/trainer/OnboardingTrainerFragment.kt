/*
 * Full-screen onboarding dialog. An argument shows or hides its welcome section, and its
 * get-started button closes it, after which the caller's callback runs.
 */
package taldarel.application.onboarding.trainer

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.taldarel.R
import taldarel.shared.ui.setSingleTapOnClickListener

/** Shown to a trainer signing in to the client app; [showFirst] adds the welcome page before it. */
class OnboardingTrainerFragment() : DialogFragment() {
    /**
     * Not kept in the arguments, so a dialog recreated by the system runs this empty default.
     */
    var onDismiss: () -> Unit = {}

    // kept in the arguments, so that the system can recreate the dialog
    constructor(showFirst: Boolean) : this() { arguments = Bundle().apply { putBoolean("showFirst", showFirst) } }

    /**
     * True when the key or the whole bundle is missing, so the no-argument constructor shows the
     * welcome section.
     */
    private val showFirst: Boolean get() = arguments?.getBoolean("showFirst", true) ?: true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding_trainer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(com.taldarel.ptd.R.id.welcome).visibility = if (showFirst) View.VISIBLE else View.GONE
        view.findViewById<View>(com.taldarel.ptd.R.id.get_started).setSingleTapOnClickListener { dismiss() }
    }

    /**
     * Every dismissal, by the button or otherwise, reaches the callback. The call without
     * arguments resolves to the property, not to this method.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss()
    }
}
