/*
 * Lists attachments in a full-screen dialog, using the guides search adapter for the rows; a
 * tapped row goes to the view model's didSelect.
 */
package taldarel.application.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taldarel.R

import taldarel.application.guides.menu.GuidesMenuSearchAdapter

/**
 * The nullable default also yields a no-argument constructor for system recreation, and that path
 * leaves viewModel null.
 */
class AttachmentsFragment(private val viewModel: AttachmentsViewModel? = null) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // Recreated by the system, it has lost its attachments and the screen that opens them: it closes
        if (viewModel == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_attachments, container, false)
        view.findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setNavigationOnClickListener { dismiss() }
        // Without a view model, only the close button is wired and the list stays empty.
        val viewModel = viewModel ?: return view
        view.findViewById<RecyclerView>(com.taldarel.ptd.R.id.list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = GuidesMenuSearchAdapter(context).apply {
                // This is a bound reference, so selections reach this particular view model
                // instance.
                didSelect = viewModel::didSelect
                update(viewModel.attachments)
            }
        }
        return view
    }
}
