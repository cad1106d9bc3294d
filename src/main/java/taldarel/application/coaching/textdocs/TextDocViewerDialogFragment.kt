/*
 * Shows an attachment's name in the toolbar and its HTML body as text in a full-screen dialog. The
 * attachment is stored in the arguments as a Parcelable and read back on every use. close is open
 * so that a subclass can leave by a route other than dismiss.
 */
package taldarel.application.coaching.textdocs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment

import com.taldarel.R

import taldarel.model.Attachment

// A text document: its name and its (HTML) body
open class TextDocViewerDialogFragment() : DialogFragment() {

    // kept in the arguments, so that the system can recreate the dialog
    constructor(item: Attachment) : this() { arguments = Bundle().apply { putParcelable("item", item) } }

    /**
     * Throws when the arguments or their item are missing, as happens with the bare no-argument
     * constructor.
     */
    private val item: Attachment get() = requireArguments().getParcelable("item")!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_text_doc_viewer, container, false)
        view.findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).apply {
            title = item.attachmentName
            setNavigationOnClickListener { close() }
        }
        // A null body shows as empty text.
        view.findViewById<TextView>(com.taldarel.ptd.R.id.body).text = HtmlCompat.fromHtml(item.body.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        return view
    }

    open fun close() = dismiss()
}
