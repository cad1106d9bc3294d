/*
 * Shows a full-screen dialog form for editing one set of tracked results, then saves or deletes it
 * through the view model. The view model comes from TrackingCoordinator in onCreate. onCreateView
 * binds it and builds the form from the entry's sorted columns, prefilling each field from the
 * set's existing records. Form element tags act as keys: the Tag ordinals mark the date, notes and
 * delete elements, while every other element carries its column id. submitForm turns that id back
 * into the record set id of each saved value. Save and delete failures open an ErrorDialog that
 * offers a retry.
 */
package taldarel.application.tracking.resultsTracking.addEdit

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentResultTrackingEditResultBinding
import com.thejuki.kformmaster.helper.FormBuildHelper
import com.thejuki.kformmaster.helper.button
import com.thejuki.kformmaster.helper.date
import com.thejuki.kformmaster.helper.form
import com.thejuki.kformmaster.helper.number
import com.thejuki.kformmaster.helper.text
import com.thejuki.kformmaster.helper.textArea
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import taldarel.coordinators.TrackingCoordinator
import taldarel.model.ResultRecord
import taldarel.model.ResultSetRecord
import taldarel.model.ResultUnitInputType
import taldarel.shared.helpers.serverDateTime
import taldarel.shared.helpers.strServerDate
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

class ResultTrackingEditResultFragment : DialogFragment() {

    lateinit var viewModel: ResultTrackingEditResultViewModel
    private lateinit var binding: FragmentResultTrackingEditResultBinding
    private lateinit var formBuilder: FormBuildHelper

    // MARK: - Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // The view model is read from a shared coordinator property rather than from arguments, so
        // it must be set up there before this fragment is created; onCreateView binds it straight
        // away.
        viewModel = TrackingCoordinator.resultTrackingEditResultViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_result_tracking_edit_result, container, false)
        binding.viewModel = viewModel
        // Making the fragment the lifecycle owner lets LiveData used in the layout bindings update
        // the views.
        binding.lifecycleOwner = this
        val recyclerView = binding.root.findViewById<RecyclerView>(com.taldarel.ptd.R.id.recyclerView)

        // setupForm returns without building anything when the fragment has no context, so
        // formBuilder then stays uninitialised.
        setupForm(recyclerView)
        // With adjust-resize the window shrinks when the keyboard opens, so the lower form rows
        // stay reachable by scrolling.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The navigation icon closes the dialog without saving.
        requireView().findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setNavigationOnClickListener { dismiss() }

        requireView().findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).inflateMenu(R.menu.save_action)
        // Any menu item submits the form; returning true marks the click as handled.
        requireView().findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setOnMenuItemClickListener {
            submitForm()
            true
        }

        // The view model calls this after a successful save: it runs onDismiss on the view model
        // first, then closes the dialog.
        viewModel.saveComplete = {
            viewModel.onDismiss()
            dismiss()
        }
    }

    // MARK: - Helpers


    private fun validate(): Boolean {
        // Only when the form is invalid does each failing element get the required-field message;
        // the return value is the form's own validity.
        if (!formBuilder.isValidForm) {
            for (element in formBuilder.elements) {
                if (!element.isValid) {
                    element.error = "This field is required."
                }
            }
        }
        return formBuilder.isValidForm
    }

    /**
     * Ordinals 0, 1 and 2 are used as element tags for the extra, non-column fields.
     */
    private enum class Tag { Date, Notes, Delete }

    fun submitForm() {
        if (validate()) {
            // make ResultRecord
            val recordset = ArrayList<ResultSetRecord>()
            var notes: String = ""
            // The time defaults to now in server format and is only replaced when the date field
            // holds a Date.
            var datetime = serverDateTime(Date())

            for (e in formBuilder.elements) {

                // extra elements
                if (e.tag == Tag.Date.ordinal ||
                    e.tag == Tag.Notes.ordinal ||
                    e.tag == Tag.Delete.ordinal) {

                    if (e.tag == Tag.Notes.ordinal) {
                        notes = e.valueAsString
                    }
                    else if (e.tag == Tag.Date.ordinal) {
                        // A value that is null or not a Date keeps the current-time default.
                        datetime = (e.value as? Date)?.serverDateTime() ?: datetime
                    }

                    continue

                }

                // Each column element becomes one set record keyed by its tag as text, e.g. tag 42
                // holding "12.5" gives ("42", "12.5").
                recordset.add(ResultSetRecord(null, e.tag.toString(), e.valueAsString, null))
            }

            // The new record carries the set number of the set being edited.
            val resultRecord = ResultRecord(datetime, notes, null, recordset, viewModel.set.set_number)

            // Save
            viewModel.saveRecord(resultRecord) { it ->
                it.onFailure {

                    // The retry object receives this fragment; when the fragment has no activity,
                    // no error dialog is shown.
                    activity?.let { activity ->
                        ErrorDialog.displayError(
                            activity,
                            ErrorType.Saving,
                            ResultTrackingEditResultFragmentSubmitFormRetry(this))
                    }
                }
            }
        }
    }

    private fun setupForm(recycler: RecyclerView) {
        val context = this.context ?: return

        val set = viewModel.set

        formBuilder = form(context, recycler) {
            date(Tag.Date.ordinal) {
                title = "Date"
                // The date is parsed from the view model's server-format string; if parsing yields
                // null, it falls back to now.
                dateValue = strServerDate(viewModel.date) ?: Date()
                // The date is shown with an abbreviated weekday, day, short month and two-digit
                // year, formatted with the US locale.
                dateFormat = SimpleDateFormat("E d MMM yy", Locale.US)
                required = true
                maxLines = 1
                enabled = true
            }

            for (column in viewModel.entry.columnsSorted) {
                // Check if the value exists
                val filteredRecords = set?.records?.filter {
                    it.recordset_id == column.id
                }

                val value = filteredRecords?.firstOrNull()?.record

                when (column.unitType) {
                    ResultUnitInputType.int -> {
                        Log.i("ResultUnitInputType", "int")
                        // The column id is narrowed to Int to serve as the tag, and submitForm
                        // reads it back with toString.
                        number(column.id.toInt()) {
                            title = column.name
                            this.value = value
                            numbersOnly = true
                            required = false
                            enabled = true
                        }
                    }
                    ResultUnitInputType.decimal -> {
                        Log.i("ResultUnitInputType", "decimal")
                        number(column.id.toInt()) {
                            title = column.name
                            this.value = value
                            required = false
                            enabled = true

                            // Add a value observer to swap ',' to '.'
                            valueObservers.add { newValue, cell ->
                                newValue?.let {
                                    // Commas are replaced so decimals typed as "3,5" are stored as
                                    // "3.5". The replacement has the same length, so the cursor
                                    // goes to the end of the text.
                                    if (newValue.contains(",")) {
                                        cell.value = newValue.replace(",",".")
                                        val editText = cell.editView as EditText
                                        editText.setSelection(newValue.length)
                                    }
                                }
                            }
                        }
                    }
                    ResultUnitInputType.string -> {
                        Log.i("ResultUnitInputType", "string")
                        // Field setup for string, time and date columns lives in separate
                        // configuration classes that receive the column and its prefilled value.
                        text(column.id.toInt(), ResultTrackingEditResultFragmentStringColumnField(column, value))
                    }
                    ResultUnitInputType.time -> {
                        Log.i("ResultUnitInputType", "time")
                        text(column.id.toInt(), ResultTrackingEditResultFragmentTimeColumnField(column, value, context))
                    }
                    ResultUnitInputType.date -> {
                        Log.i("ResultUnitInputType", "date")
                        date(column.id.toInt(), ResultTrackingEditResultFragmentDateColumnField(column, value))
                    }

                }
            }

            // The notes area is built from the set, and submitForm copies its text into the
            // record's notes.
            textArea(Tag.Notes.ordinal, ResultTrackingEditResultFragmentNotesField(set))

            // The delete button gets the context and this fragment.
            button(Tag.Delete.ordinal, ResultTrackingEditResultFragmentDeleteButton(context, this@ResultTrackingEditResultFragment))
        }
    }

    fun deleteRecord() {
        // On failure the error dialog's retry calls deleteRecord again, so each failed attempt can
        // be retried as often as needed.
        viewModel.deleteRecord { it ->
            it.onFailure {

                activity?.let { activity ->
                    ErrorDialog.displayError(
                        activity,
                        ErrorType.Delete,
                        { deleteRecord() }
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The layout is set in onStart, when the dialog window exists, so the dialog fills the
        // screen and slides in.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)
    }

    companion object {
        // Permits the creation of an instance of this view, optionally with arguments

        @JvmStatic
        fun newInstance(): ResultTrackingEditResultFragment {
            // The arguments bundle stays empty because all data comes from the coordinator's view
            // model.
            val fragment = ResultTrackingEditResultFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
