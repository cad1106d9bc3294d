/*
 * Shows an assessment's web page as a full-screen dialog, with a toolbar named after the
 * assessment and buttons that pass instructions and attachments on to the view model. The view
 * model comes from AssessmentsCoordinator in onCreate, before onCreateView reads it. The page
 * talks back through a JavaScript bridge named PTDistinction, whose messages reach the view model
 * on the UI thread. The modal flag only decides how the back arrow closes the screen.
 */
package taldarel.application.assessments.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment

import com.taldarel.R

import taldarel.coordinators.AssessmentsCoordinator

// The assessment's page; shown in the main container, or over everything when opened from an event (modal)
class AssessmentFragment() : DialogFragment() {

    // kept in the arguments, so that the system can recreate the dialog
    constructor(modal: Boolean) : this() { arguments = Bundle().apply { putBoolean("modal", modal) } }

    /**
     * With no arguments, as from newInstance, the fragment is non-modal.
     */
    private val modal: Boolean get() = arguments?.getBoolean("modal") ?: false

    private lateinit var viewModel: AssessmentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        viewModel = AssessmentsCoordinator.getAssessmentViewModel()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_assessment, container, false)
        view.findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).apply {
            title = viewModel.assessment.name
            // A modal copy is a dialog and is dismissed; otherwise the fragment sits on the back
            // stack and is popped.
            setNavigationOnClickListener { if (modal) dismiss() else parentFragmentManager.popBackStack() }
        }
        view.findViewById<Button>(com.taldarel.ptd.R.id.instructionsButton).setOnClickListener { viewModel.showAssessmentInstructions() }
        view.findViewById<Button>(com.taldarel.ptd.R.id.attachmentsButton).apply {
            visibility = if (viewModel.hasAttachments) View.VISIBLE else View.GONE
            setOnClickListener { viewModel.showAssessmentAttachments() }
        }
        view.findViewById<WebView>(com.taldarel.ptd.R.id.webView).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            addJavascriptInterface(object {
                @JavascriptInterface
                fun postMessage(message: String) {
                    // Bridge methods run on a WebView background thread, so the message is posted
                    // to the view's UI thread first.
                    post { viewModel.onWebviewMessage(message) }
                }
            }, "PTDistinction")
            // The bridge is added before the load because a page only sees interfaces that were
            // present when it loaded.
            loadUrl(viewModel.assessment.url)
        }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance() = AssessmentFragment()
    }
}
