/*
 * Shows a full-screen dialog with a form for a new schedule event's date, title and note, and
 * sends it to the view model when the save action is tapped. onCreateView builds the form into
 * `formBuilder`, then onActivityCreated finds the loading overlay and wires the toolbar, so
 * `submitForm` can only be reached once both exist. `submitForm` validates, reads each element by
 * its `Tag` ordinal and shows the overlay during the save. On success it sends a local
 * `scheduleEventsUpdated` broadcast, calls the view model's `onDismiss` and closes; on failure it
 * offers a retry.
 */
package taldarel.application.schedule.add

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.R
import com.thejuki.kformmaster.helper.FormBuildHelper
import com.thejuki.kformmaster.helper.dateTime
import com.thejuki.kformmaster.helper.form
import com.thejuki.kformmaster.helper.text
import com.thejuki.kformmaster.helper.textArea
import com.thejuki.kformmaster.model.FormPickerDateTimeElement
import taldarel.coordinators.ScheduleCoordinator
import taldarel.shared.helpers.Notification
import taldarel.shared.helpers.serverDateTime
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.LoadingOverlay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A simple [DialogFragment] subclass.
 * Use the [ScheduleAddEventFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class ScheduleAddEventFragment(private val viewModel: ScheduleAddEventViewModel = ScheduleCoordinator.create(ScheduleAddEventViewModel::class.java)) : DialogFragment() {

    /**
     * Assigned only in setupForm, which returns without assigning when the fragment has no
     * context; validate and submitForm both read it.
     */
    private lateinit var formBuilder: FormBuildHelper
    /**
     * Hidden when found, then made visible by submitForm for the duration of a save and hidden
     * again in both result branches.
     */
    lateinit var loadingSpinner: LoadingOverlay

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the full-screen theme is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_schedule_add_event, container, false)

        // The form is built here, before onActivityCreated adds the save listener that reads
        // formBuilder.
        setupForm(view.findViewById(com.taldarel.ptd.R.id.recyclerView))

        // Resizing the window for the keyboard keeps the lower form fields reachable while typing.
        dialog?.window
            ?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // view is non-null here because onCreateView always returns the inflated layout.
        loadingSpinner = view!!.findViewById(com.taldarel.ptd.R.id.loadingOverlay)
        loadingSpinner.visibility = View.INVISIBLE

        view!!.findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).apply {
            setNavigationOnClickListener {
                dismiss()
            }
            inflateMenu(R.menu.save_action)

            // Every menu item submits; returning true marks the click as handled.
            setOnMenuItemClickListener {
                submitForm()
                true
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is sized in onStart, where the dialog exists; setting it to MATCH_PARENT in
        // both directions fills the screen.
        dialog?.window
            ?.setLayout(MATCH_PARENT, MATCH_PARENT)

        dialog?.window
            ?.setWindowAnimations(R.style.AppTheme_Slide)
    }

    private fun setupForm(recycler: RecyclerView) {
        val context = this.context ?: return

        formBuilder = form(context, recycler) {
            // Each element's tag is its Tag ordinal, which submitForm compares against to route
            // values.
            dateTime(Tag.Date.ordinal) {

                title = "Date"
                // Defaults to the moment the form is built.
                dateValue = Date()
                // Shows weekday, day, short month, two-digit year and 12-hour time with AM/PM;
                // Locale.US keeps English names on any device locale.
                dateFormat = SimpleDateFormat("E d MMM yy, h:mm a", Locale.US)

                required = true
                maxLines = 1
                enabled = true
            }

            text(Tag.Title.ordinal) {
                title = "Title"
                value = ""

                required = true
                enabled = true
                maxLines = 1
            }

            textArea(Tag.Note.ordinal) {
                title = "Note"
                value = ""

                maxLines = 4

                required = false
                enabled = true
            }
        }
    }


    /**
     * When the form is invalid, sets a required-field error on every invalid element, then returns
     * the form's validity.
     */
    private fun validate(): Boolean {
        // Highlights invalid form fields
        if (!formBuilder.isValidForm) {
            val requiredFields = formBuilder.elements
            for (element in requiredFields) {
                if (!element.isValid) {
                    element.error = "This field is required."
                }
            }
        }

        return formBuilder.isValidForm
    }


    internal fun submitForm() {
        if (!validate()) {
            return
        }

        // Fallback date, the current time in server format, used if the date element holds no
        // readable time.
        var date = serverDateTime(Date())
        var title = ""
        var note = ""

        // Iterate valid form fields and organise the data to send as a request body
        for (element in formBuilder.elements) {
            val elementTag = element.tag

            if (elementTag == Tag.Title.ordinal) {
                title = element.valueAsString
                continue
            }

            if (elementTag == Tag.Note.ordinal) {
                note = element.valueAsString
                continue
            }

            if (elementTag == Tag.Date.ordinal) {
                // A failed cast or a null time keeps the fallback date.
                date = (element.value as? FormPickerDateTimeElement.DateTimeHolder)?.getTime()?.serverDateTime() ?: date
            }
        }

        // Shown before the request so the user cannot tell the save has finished until the
        // callback hides it.
        loadingSpinner.visibility = View.VISIBLE

        // Make API request to listen to whether data was saved successfully
        viewModel.saveClientEvent(date, title, note) { state ->

            if (state.isSuccess) {
                val broadcastIntent = Intent(Notification.scheduleEventsUpdated)
                // Skipped if the fragment has lost its context; listeners refresh their event
                // lists on this broadcast.
                context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(broadcastIntent) }

                loadingSpinner.visibility = View.INVISIBLE
                // onDismiss runs before the dialog closes.
                viewModel.onDismiss()
                dismiss()
            } else {
                loadingSpinner.visibility = View.INVISIBLE
                activity?.let {
                    ErrorDialog.displayError(it, ErrorType.Saving) {
                        // Retrying repeats validation and re-reads the current form values.
                        submitForm()
                    }
                }
            }
        }
    }


    /**
     * Ordinals 0, 1 and 2 serve as the form element tags.
     */
    enum class Tag {
        Date,
        Title,
        Note
    }

    companion object {
        @JvmStatic
        fun newInstance(viewModel: ScheduleAddEventViewModel): ScheduleAddEventFragment {
            // The view model goes to the constructor; the arguments Bundle stays empty.
            val fragment = ScheduleAddEventFragment(viewModel)

            val args = Bundle()
            fragment.arguments = args

            return fragment
        }
    }
}
