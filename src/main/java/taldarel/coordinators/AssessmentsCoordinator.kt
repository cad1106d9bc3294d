/*
 * Drives navigation for the assessments screens and builds their view models. A screen hands the
 * coordinator a selection through a show method, which stores it in a field and then opens a
 * fragment, dialog or external activity. create later reads those stored fields to build the
 * matching view model and passes in lambdas that call back into the coordinator's show methods.
 * start must run before any navigation because it sets the activity that every transaction and
 * intent uses. The selection fields are shared singleton state, so each new selection replaces the
 * previous one.
 */
package taldarel.coordinators

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.taldarel.R
import taldarel.application.assessments.detail.AssessmentFragment
import taldarel.application.assessments.detail.AssessmentViewModel
import taldarel.application.assessments.instructions.AssessmentInstructionsFragment
import taldarel.application.assessments.instructions.AssessmentInstructionsViewModel
import taldarel.application.assessments.list.AssessmentsFragment
import taldarel.application.assessments.list.AssessmentsViewModel
import taldarel.application.assessments.video.AssessmentVideoFragment
import taldarel.application.assessments.video.AssessmentVideoViewModel
import taldarel.application.attachments.AttachmentsFragment
import taldarel.application.attachments.AttachmentsViewModel
import taldarel.application.coaching.textdocs.TextDocViewerDialogFragment
import taldarel.model.Assessment
import taldarel.model.Attachment
import taldarel.model.AttachmentType
import taldarel.shared.ui.VideoPlayerActivity
import taldarel.store.UserPreferences

/**
 * As a Kotlin object it is a single process-wide instance, so the selection fields below outlive
 * any one fragment and are shared by every screen that uses the coordinator.
 */
object AssessmentsCoordinator : ViewModelProvider.AndroidViewModelFactory(), Coordinator {

    lateinit var prefs: UserPreferences
    private lateinit var activity: FragmentActivity

    private var attachments: List<Attachment> = listOf()
    /**
     * These lateinit fields must be assigned by a show method before create builds a view model
     * that reads them; reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedAssessment: Assessment
    private lateinit var selectedTestId: String
    private lateinit var selectedSheetId: String

    override fun start(activity: FragmentActivity) {
        this@AssessmentsCoordinator.activity = activity
        this@AssessmentsCoordinator.prefs = UserPreferences()
    }

    /**
     * Rebinds only the activity, for example after a new activity instance takes over, and leaves
     * prefs and the current selection as they are.
     */
    override fun update(activity: FragmentActivity) {
        this@AssessmentsCoordinator.activity = activity
    }

    /**
     * Every call constructs a new instance. The navigation lambdas let a view model ask the
     * coordinator to open screens without holding the activity itself.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        val viewModel: ViewModel = when {
            modelClass == AssessmentsViewModel::class.java -> AssessmentsViewModel(
                showAssessment = { assessment ->
                    this@AssessmentsCoordinator.showAssessment(assessment)
                })

            // Needs selectedAssessment, which showAssessment or showAssessmentModal sets.
            modelClass == AssessmentViewModel::class.java -> AssessmentViewModel(
                selectedAssessment,
                showAssessmentInstructions = { this@AssessmentsCoordinator.showAssessmentInstructions() },
                showAssessmentAttachments = { this@AssessmentsCoordinator.showAssessmentAttachments() },
                showAttachmentVideo = { testId, sheetId ->
                    this@AssessmentsCoordinator.showAttachmentVideo(testId, sheetId)
                }
            )

            modelClass == AssessmentInstructionsViewModel::class.java -> AssessmentInstructionsViewModel(
                selectedAssessment
            )

            // Gets the list that was stored when the view model is built; it starts empty until an
            // assessment is selected.
            modelClass == AttachmentsViewModel::class.java -> AttachmentsViewModel(
                attachments,
                showVideo = { attachment ->
                    this@AssessmentsCoordinator.showVideo(attachment)
                },
                showPdf = { attachment ->
                    this@AssessmentsCoordinator.showPdf(attachment)
                },
                showSheets = { attachment ->
                    this@AssessmentsCoordinator.showSpreadsheet(attachment)
                },
                showDoc = { attachment ->
                    this@AssessmentsCoordinator.showTextDoc(attachment)
                }
            )

            // Needs both ids stored by showAttachmentVideo; that method assigns them immediately
            // before it calls create.
            modelClass == AssessmentVideoViewModel::class.java -> AssessmentVideoViewModel(
                selectedTestId,
                selectedSheetId
            )

            else -> throw IllegalArgumentException("No ViewModel registered for $modelClass")
        }

        // The cast holds because each branch builds exactly the class that was compared against
        // modelClass.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }

    /**
     * These helpers call create directly, so each call returns a fresh view model with no caching.
     */
    fun getAssessmentsViewModel(): AssessmentsViewModel =
        create(AssessmentsViewModel::class.java)

    fun getAssessmentViewModel(): AssessmentViewModel =
        create(AssessmentViewModel::class.java)

    /**
     * Replaces the content of mainContainer and adds the change to the back stack, so pressing
     * back returns to the previous screen.
     */
    fun showAssessments() {
        this@AssessmentsCoordinator.activity.apply {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.mainContainer,
                    AssessmentsFragment.newInstance()
                )
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * The assessment and its attachments are stored before the transaction, so the view models
     * that the new fragment requests can read them.
     */
    internal fun showAssessment(item: Assessment) {
        selectedAssessment = item
        attachments = item.attachments

        this@AssessmentsCoordinator.activity.apply {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.mainContainer,
                    AssessmentFragment.newInstance()
                )
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Same selection as showAssessment, but the fragment is shown as a dialog.
     * DialogFragment.show(transaction, tag) commits the transaction, so the back stack entry added
     * first is part of that commit.
     */
    fun showAssessmentModal(item: Assessment) {
        selectedAssessment = item
        attachments = item.attachments

        this@AssessmentsCoordinator.activity.supportFragmentManager.beginTransaction().apply {
            addToBackStack(null)
            AssessmentFragment(true).show(this, "assessment")
        }
    }

    /**
     * The view model is built here and passed into the fragment's constructor instead of being
     * requested by the fragment.
     */
    internal fun showAssessmentInstructions() {
        activity.supportFragmentManager.beginTransaction().run {
            val viewModel = create(AssessmentInstructionsViewModel::class.java)
            addToBackStack(null)
            AssessmentInstructionsFragment(viewModel).show(this, "assessmentInstructions")
        }
    }

    internal fun showAssessmentAttachments() {
        activity.supportFragmentManager.beginTransaction().run {
            val viewModel = create(AttachmentsViewModel::class.java)
            addToBackStack(null)
            AttachmentsFragment(viewModel).show(this, "assessmentAttachments")
        }
    }

    /**
     * The ids must be stored first because create reads them to build AssessmentVideoViewModel.
     */
    internal fun showAttachmentVideo(testId: String, sheetId: String) {

        selectedTestId = testId
        selectedSheetId = sheetId

        activity.supportFragmentManager.beginTransaction().run {
            val viewModel = create(AssessmentVideoViewModel::class.java)
            addToBackStack(null)
            AssessmentVideoFragment(viewModel).show(this, "assessmentVideo")
        }
    }

    /**
     * Dispatches on the attachment type; any type not listed falls to the else branch and nothing
     * is opened.
     */
    fun showAttachment(attachment: Attachment) {
        when (attachment.attachmentType) {
            AttachmentType.Spreadsheet -> showSpreadsheet(attachment)
            AttachmentType.Pdf -> showPdf(attachment)
            AttachmentType.Video -> showVideo(attachment)
            AttachmentType.Doc -> showTextDoc(attachment)
            else -> { }
        }
    }

    /**
     * The URL is handed to whichever installed app handles ACTION_VIEW. startActivity throws
     * ActivityNotFoundException when no app can handle it.
     */
    internal fun showPdf(item: Attachment) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
        activity.startActivity(intent)
    }

    /**
     * The player receives the whole attachment under the extra key "item", so the player activity
     * must read the same key.
     */
    internal fun showVideo(item: Attachment) {
        val videoIntent = VideoPlayerActivity.newIntent(activity)
        videoIntent.putExtra("item", item)
        activity.startActivity(videoIntent)
    }

    internal fun showTextDoc(item: Attachment) {
        activity.supportFragmentManager.beginTransaction().run {
            addToBackStack(null)
            TextDocViewerDialogFragment(item).show(this, "text-doc")
        }
    }

    /**
     * Opens the spreadsheet the same way as showPdf, through an external ACTION_VIEW intent on the
     * attachment's URL.
     */
    internal fun showSpreadsheet(item: Attachment) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
        activity.startActivity(intent)
    }
}
