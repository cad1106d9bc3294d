/*
 * Coordinates the programs screens: start places a nav host fragment in the main container, and
 * the object also acts as the ViewModel factory, handing each view model callbacks that lead back
 * into its show methods. A tapped program is stored as JSON in shared preferences before
 * navigation, and ProgramViewModel reads it back when it is created. Attachments are held in a
 * field so that the attachments dialog's view model can be built with them. start or update must
 * run before any show method, because they all use the lateinit activity.
 */
package taldarel.coordinators

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.taldarel.R
import taldarel.App
import taldarel.application.attachments.AttachmentsFragment
import taldarel.application.attachments.AttachmentsViewModel
import taldarel.application.coaching.textdocs.TextDocViewerDialogFragment
import taldarel.application.programs.ProgramsNavHostFragment
import taldarel.application.programs.detail.ProgramViewModel
import taldarel.application.programs.list.ProgramsViewModel
import taldarel.model.Attachment
import taldarel.model.AttachmentType
import taldarel.model.ProgramListItem
import taldarel.model.Workout
import taldarel.shared.ui.VideoPlayerActivity

object ProgramsCoordinator: ViewModelProvider.AndroidViewModelFactory(), Coordinator {

    /**
     * Preference key under which selectedProgram's JSON is stored.
     */
    private const val KEY_SELECTED_PROGRAM = "ptd.programs.selected"

    private lateinit var activity: FragmentActivity
    private var programsVM: ProgramsViewModel? = null
    /**
     * Written by showAttachments just before AttachmentsViewModel is created, since the factory
     * branch reads this field.
     */
    private var attachments = listOf<Attachment>()
    private var attachmentsDialog: AttachmentsFragment? = null

    private fun getSharedPreferences(): SharedPreferences? {
        val context = App.appContext;
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The first call creates the list view model and caches it in programsVM. Later calls return
     * that same instance for as long as the object lives, which lets showWorkout look up its list
     * items.
     */
    fun getProgramsViewModel(): ProgramsViewModel {
        programsVM?: run {
            programsVM = create(ProgramsViewModel::class.java)
        }
        return programsVM!!
    }
    /**
     * Not cached: each call builds a new instance from whatever selectedProgram holds at that
     * moment.
     */
    fun getProgramViewModel(): ProgramViewModel {
        return create(ProgramViewModel::class.java)
    }

    // the selected program is kept as JSON in the default shared preferences
    var selectedProgram: ProgramListItem
    get() {
        val prefs = getSharedPreferences()
        val programStr = prefs?.getString(KEY_SELECTED_PROGRAM, null)
        // Deserializes the JSON last written by the setter below.
        return Gson().fromJson(programStr, ProgramListItem::class.java)
    }
    set(value) {
        val programJson = Gson().toJson(value)
        getSharedPreferences()?.edit()?.putString(KEY_SELECTED_PROGRAM, programJson)?.apply()
    }


    override fun start(activity: FragmentActivity) {
        // Kept so the show methods can navigate and start activities; update replaces it so later
        // calls use the activity passed most recently.
        this.activity = activity
        activity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.mainContainer, ProgramsNavHostFragment.newInstance())
            .commit()
    }

    override fun update(activity: FragmentActivity) {
        this.activity = activity
    }

    // navigates from the program list to the program detail screen
    private fun showProgram(item: ProgramListItem) {
        // Must be saved before navigating, because the detail screen's ProgramViewModel takes
        // selectedProgram in create.
        selectedProgram = item

        activity.findNavController(R.id.nav_host_fragment_content_programs)
            .navigate(R.id.action_Programs_to_Program)
    }

    private fun showWorkout(item: Workout) {
        // Hands the workout to WorkoutCoordinator, then announces the selection to local receivers
        // under the "didSelectWorkout" action.
        WorkoutCoordinator.workout = item

        val data = Intent("didSelectWorkout")
        data.putExtra("eventData", false)
        // Finds the first listed program whose workouts contain the same id. For example, a
        // workout with id 7 inside program 3 sends programId 3. If programsVM was never created or
        // nothing matches, the extra is null.
        data.putExtra("programId", programsVM?.listItems?.value?.firstOrNull { p -> p.workouts.any { it.id == item.id } }?.id)
        LocalBroadcastManager.getInstance(activity).sendBroadcast(data)
    }

    // attachments in programs screen
    private fun showAttachments(attachments: List<Attachment>) {
        this.attachments = attachments

        val dialogVM = create(AttachmentsViewModel::class.java)
        val ft: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
        // The dialog is added through a back-stack transaction, so pressing back pops it.
        ft.addToBackStack(null)
        attachmentsDialog = AttachmentsFragment(dialogVM)
        attachmentsDialog?.show(ft, "assessmentAttachments")
    }

    fun showAttachment(attachment: Attachment) {
        // Types with no branch here are ignored.
        when(attachment.attachmentType) {
            AttachmentType.Video -> showVideo(attachment)
            AttachmentType.Pdf -> showPdf(attachment)
            AttachmentType.Spreadsheet -> showSpreadsheet(attachment)
            AttachmentType.Doc -> showTextDoc(attachment)
            else -> {}
        }
    }

    private fun showPdf(item: Attachment) {
        // Opens the URL with whichever activity handles ACTION_VIEW for it.
        Intent(Intent.ACTION_VIEW, Uri.parse(item.url)).also { intent ->
            activity.startActivity(intent)
        }
    }

    private fun showVideo(item: Attachment) {
        VideoPlayerActivity.newIntent(activity).also {
            // The whole Attachment goes into the intent under "item" for VideoPlayerActivity.
            it.putExtra("item", item)
            activity.startActivity(it)
        }
    }

    private fun showTextDoc(item: Attachment) {
        activity.supportFragmentManager
            .beginTransaction()
            .apply {
                addToBackStack(null)
                // show adds the dialog to this transaction and commits it.
                TextDocViewerDialogFragment(item).show(this, "text-doc")
            }
    }


    private fun showSpreadsheet(item: Attachment) {
        Intent(Intent.ACTION_VIEW, Uri.parse(item.url)).also { intent ->
            activity.startActivity(intent)
        }
    }


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val vm = when(modelClass) {
            ProgramsViewModel::class.java -> ProgramsViewModel(
                this::showProgram,
                this::showWorkout
            )
            ProgramViewModel::class.java -> ProgramViewModel(
                selectedProgram,
                this::showWorkout,
                this::showAttachments
            )
            AttachmentsViewModel::class.java -> AttachmentsViewModel(
                attachments,
                this::showVideo,
                this::showPdf,
                this::showSpreadsheet,
                this::showTextDoc
            )

            else -> throw IllegalArgumentException("No ViewModel registered for $modelClass")
        }

        // Each branch builds exactly the class it matched, so the cast agrees with T.
        @Suppress("UNCHECKED_CAST")
        return vm as T
    }
}
