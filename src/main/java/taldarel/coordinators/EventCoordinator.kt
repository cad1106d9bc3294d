/*
 * Base ViewModel factory and navigator shared by coordinators, holding the current activity, the
 * user preferences and the last form opened. Forms and text documents open as fragments, PDF and
 * spreadsheet attachments go to any app that handles their URL, videos go to VideoPlayerActivity,
 * and workouts are announced by a local broadcast. The form view model can only be built after
 * showForm, since create reads the form it stored.
 */
package taldarel.coordinators

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.taldarel.R
import taldarel.application.coaching.textdocs.TextDocViewerDialogFragment
import taldarel.application.forms.detail.FormFragment
import taldarel.application.forms.detail.FormViewModel
import taldarel.model.AdminForm
import taldarel.model.Assessment
import taldarel.model.Attachment
import taldarel.model.AttachmentType
import taldarel.model.ScheduleEvent
import taldarel.model.Workout
import taldarel.shared.ui.VideoPlayerActivity
import taldarel.store.UserPreferences

open class EventCoordinator: ViewModelProvider.AndroidViewModelFactory(), Coordinator {

    private lateinit var activity: FragmentActivity
    /**
     * Set only by showForm; create for FormViewModel reads it, so earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedForm: AdminForm
    /**
     * Assigned a new UserPreferences on every start; unusable before then.
     */
    lateinit var prefs: UserPreferences

    /**
     * Builds a new FormViewModel on each read from the current selected form.
     */
    val formViewModel: FormViewModel
        get() = create(FormViewModel::class.java)

    override fun start(activity: FragmentActivity) {
        this.activity = activity
        this.prefs = UserPreferences()
    }

    override fun update(activity: FragmentActivity) {
        this.activity = activity
    }

    fun showForm(item: AdminForm) {
        selectedForm = item
        with(activity.supportFragmentManager.beginTransaction()) {
            replace(R.id.mainContainer, FormFragment.newInstance(item))
            addToBackStack(null)
                    .commit()
        }
    }

    fun showAssessment(item: Assessment) {
        AssessmentsCoordinator.showAssessmentModal(item)
    }

    fun showAttachment(attachment: Attachment) {
        // Attachment types other than the four listed do nothing.
        when (attachment.attachmentType) {
            AttachmentType.Doc -> showTextDoc(attachment)
            AttachmentType.Pdf -> showPdf(attachment)
            AttachmentType.Spreadsheet -> showSpreadsheet(attachment)
            AttachmentType.Video -> showVideo(attachment)
            else -> {}
        }
    }

    private fun showPdf(item: Attachment) {
        var intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
        activity.startActivity(intent)
    }

    private fun showVideo(item:Attachment) {
        var intent = VideoPlayerActivity.newIntent(activity)
        // The attachment is passed whole as the "item" extra for the player to read.
        intent.putExtra("item", item)
        activity.startActivity(intent)
    }

    private fun showTextDoc(item: Attachment) {
        with(activity.supportFragmentManager.beginTransaction()) {
            addToBackStack(null)
            TextDocViewerDialogFragment(item).show(this, "text-doc")
        }
    }

    private fun showSpreadsheet(item: Attachment) {
        var intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
        activity.startActivity(intent)
    }

    fun showWorkout(workout: Workout, event: ScheduleEvent) {
        WorkoutCoordinator.workout= workout
        val didSelectItem = Intent("didSelectWorkout")
        didSelectItem.putExtra("eventData", event)
        // Reads program_id from the linked item's data only when it is a String holding a number:
        // "42" gives 42, while a missing key, an Int 42 or "abc" gives null.
        didSelectItem.putExtra("programId", (event.linked_item?.data?.get("program_id") as? String)?.toIntOrNull())
        LocalBroadcastManager.getInstance(activity).sendBroadcast(didSelectItem)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            FormViewModel::class.java -> {
                FormViewModel(selectedForm) as T
            }
            else ->
                throw IllegalArgumentException("No ViewModel registered for " + modelClass)
        }
    }
}
