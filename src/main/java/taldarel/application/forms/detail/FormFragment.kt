/*
 * Shows an admin form's web page in a WebView, under a toolbar titled with the form's name. The
 * form comes from the fragment's arguments, and each view creation backs it with a fresh view
 * model. The page talks back through a JavaScript interface whose messages reach the view model on
 * the main thread. The fragment watches the view model's saved flag to broadcast a schedule
 * update.
 */
package taldarel.application.forms.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.taldarel.R

import taldarel.model.AdminForm
import taldarel.shared.helpers.Notification

class FormFragment : Fragment() {

    private lateinit var viewModel: FormViewModel

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The !! makes a missing form argument throw, so the fragment must be created through
        // newInstance.
        viewModel = FormViewModel(requireArguments().getParcelable<AdminForm>(ARG_FORM)!!)
        val view = inflater.inflate(R.layout.fragment_form, container, false)
        view.findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).apply {
            title = viewModel.form.name
            setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        }
        view.findViewById<WebView>(com.taldarel.ptd.R.id.webView).apply {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps page loads inside this WebView instead of handing them
            // to a browser.
            webViewClient = WebViewClient()
            // Page script calls postMessage on this object under the interface name. Such calls
            // arrive on a WebView background thread, so post moves them to the UI thread before
            // the view model sets LiveData.
            addJavascriptInterface(object {
                @JavascriptInterface
                fun postMessage(message: String) {
                    post { viewModel.onWebviewMessage(message) }
                }
            }, "PTDistinction")
            loadUrl(viewModel.form.url)
        }
        // A submitted form checks its event in
        viewModel.saved.observe(viewLifecycleOwner) { saved ->
            if (saved && !viewModel.form.signed) {
                // Only for a form not signed when opened. saved starts as form.signed, so a signed
                // form never broadcasts, and an unsigned one broadcasts once the page reports
                // saved as true.
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent(Notification.scheduleEventsUpdated))
            }
        }
        return view
    }

    companion object {
        /**
         * The bundle key for the parcelable form.
         */
        private const val ARG_FORM = "form"

        @JvmStatic
        fun newInstance(item: AdminForm) = FormFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_FORM, item) }
        }
    }
}
