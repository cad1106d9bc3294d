/*
 * Shows an assessment's title in the toolbar and its HTML instructions as styled text in a
 * full-screen dialog that the back arrow dismisses.
 */
package taldarel.application.assessments.instructions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment

import com.taldarel.R

import taldarel.coordinators.AssessmentsCoordinator

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, so a copy
 * recreated by the system gets a fresh view model from the coordinator.
 */
class AssessmentInstructionsFragment(private val viewModel: AssessmentInstructionsViewModel = AssessmentsCoordinator.create(AssessmentInstructionsViewModel::class.java)) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_text_doc_viewer, container, false)
        view.findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).apply {
            title = viewModel.title
            setNavigationOnClickListener { dismiss() }
        }
        // Legacy mode separates HTML block elements with blank lines.
        view.findViewById<TextView>(com.taldarel.ptd.R.id.body).text = HtmlCompat.fromHtml(viewModel.instructions, HtmlCompat.FROM_HTML_MODE_LEGACY)
        return view
    }
}
