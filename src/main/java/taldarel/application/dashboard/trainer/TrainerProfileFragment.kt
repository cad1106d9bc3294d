/*
 * Shows a trainer's bio as a full-screen dialog. The bio travels in the arguments bundle: the
 * one-argument constructor writes it, and a getter reads it back when the view is built. The
 * toolbar's navigation button closes the dialog.
 */
package taldarel.application.dashboard.trainer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment

import com.taldarel.R

// The trainer's bio, shown full screen
class TrainerProfileFragment() : DialogFragment() {

    // kept in the arguments, so that the system can recreate the dialog
    constructor(bio: String) : this() { arguments = Bundle().apply { putString("bio", bio) } }

    /**
     * Read on each access. It throws if the dialog was built without a bio argument.
     */
    private val bio: String get() = requireArguments().getString("bio")!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_trainer_profile, container, false)
        view.findViewById<TextView>(com.taldarel.ptd.R.id.trainer_bio).text = bio
        view.findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setNavigationOnClickListener { dismiss() }
        return view
    }
}
