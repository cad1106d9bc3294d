/*
 * A full-screen dialog for entering or editing one workout set result, built as a form from the
 * view model's sorted entry columns and the set's existing records. onCreate takes the view model
 * from WorkoutCoordinator, and onCreateView binds it and builds the form into the layout's
 * RecyclerView. On save, submitForm validates the form and turns each element into part of a
 * ResultRecord. It passes that record to viewModel.saveRecord, then closes on success or shows an
 * error dialog with retry. Form elements are told apart by tag: Tag ordinals mark the date, notes
 * and delete elements, and every other tag is a column id.
 */
package taldarel.application.workout.results.edit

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
import com.taldarel.ptd.databinding.FragmentWorkoutResultEditBinding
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
import taldarel.coordinators.WorkoutCoordinator
import taldarel.model.ResultRecord
import taldarel.model.ResultSetRecord
import taldarel.model.ResultUnitInputType
import taldarel.shared.helpers.serverDateTime
import taldarel.shared.helpers.strServerDate
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

class WorkoutResultEditFragment : DialogFragment() {
    private lateinit var binding: FragmentWorkoutResultEditBinding
    internal lateinit var viewModel: WorkoutResultEditViewModel
    /**
     * Assigned only in setupForm, so validate and submitForm rely on the form having been built in
     * onCreateView.
     */
    private lateinit var formBuilder: FormBuildHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // The shared view model is fetched here, before onCreateView binds it to the layout.
        viewModel = WorkoutCoordinator.workoutResultEditViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_workout_result_edit, container, false)
        binding.viewModel = viewModel
        // Lets data binding observe view model values for as long as this fragment is alive.
        binding.lifecycleOwner = this
        val view: RecyclerView = binding.root.findViewById(com.taldarel.ptd.R.id.recyclerView)
        setupForm(view)

        // Resizes the window when the keyboard opens, so the lower form fields stay reachable by
        // scrolling.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The navigation icon closes the dialog without saving.
        view!!.findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setNavigationOnClickListener {
            this.dismiss()
        }

        view!!.findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).inflateMenu(R.menu.save_action)

        // Returning true marks the save menu click as handled.
        view!!.findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setOnMenuItemClickListener {
            submitForm()
            true
        }
    }

    /**
     * Marks every invalid element with the required-field message, then reports whether the whole
     * form is valid.
     */
    private fun validate(): Boolean {
        if (!formBuilder.isValidForm) {
            formBuilder.elements.forEach {
                if (!it.isValid) {
                    it.error = "This field is required."
                }
            }
        }
        return formBuilder.isValidForm
    }

    internal fun submitForm() {
        if (this.validate()) {
            val records = mutableListOf<ResultSetRecord>()
            // Defaults to the current time, which is kept if the date element holds no Date.
            var date = serverDateTime(Date())
            var notes = ""
            formBuilder.elements.forEach {
                // The date and notes elements fill the record header and the delete button is
                // skipped. Every remaining element is a column whose tag is its column id, so the
                // id travels as a string.
                if (it.tag == WorkoutResultEditFragment.Tag.Date.ordinal) {
                    date = (it.value as? Date)?.serverDateTime() ?: date
                } else if (it.tag == WorkoutResultEditFragment.Tag.Notes.ordinal) {
                    notes = it.valueAsString
                } else if (it.tag != WorkoutResultEditFragment.Tag.Delete.ordinal) {
                    records.add(ResultSetRecord(null, it.tag.toString(), it.valueAsString, null))
                }
            }

            // The set number comes from the view model's set, not from the form.
            val record = ResultRecord(date, notes, null, records, viewModel.set.set_number)

            // On success the view model is notified before the dialog closes. On failure the retry
            // object wraps this fragment so that saving can run again.
            this.viewModel.saveRecord(record) { taskResult ->
                if (taskResult.isSuccess) {
                    this.viewModel.onDismiss()
                    this.dismiss()
                } else {
                    activity?.let { ErrorDialog.displayError(it, ErrorType.Saving, retry = WorkoutResultEditFragmentSubmitFormRetry(this)) }
                }
            }
        }
    }

    // Creates the form with the appropriate layout for resultset
    private fun setupForm(recycler: RecyclerView) {
        val context = this.context ?: return
        val set = viewModel.set
        // Elements are added in this order: date, one per column in sorted order, notes, then the
        // delete button.
        formBuilder = form(context, recycler) {
            date(tag = WorkoutResultEditFragment.Tag.Date.ordinal) {
                title = "Date"
                // If strServerDate yields null for the view model's date, the field starts at
                // today.
                dateValue = strServerDate(viewModel.date) ?: Date()
                dateFormat = SimpleDateFormat("E d MMM yy", Locale.US)
                required = true
                maxLines = 1
                enabled = true
            }

            for ((_, item) in viewModel.entry.columnsSorted.withIndex()) {
                // The stored value for this column is the record whose recordset_id equals the
                // column id. It is null when there is no set or no match, and the field then
                // starts empty.
                val record = set?.records?.firstOrNull { it.recordset_id == item.id }?.record
                when (item.unitType) {
                    ResultUnitInputType.int -> {
                        Log.i("ResultUnitInputType", "int")
                        number(item.id.toInt()) {
                            title = item.name
                            value = record
                            numbersOnly = true
                            required = false
                            enabled = true
                        }
                    }
                    ResultUnitInputType.decimal -> {
                        Log.i("ResultUnitInputType", "decimal")
                        number(item.id.toInt()) {
                            title = item.name
                            value = record
                            required = false
                            enabled = true

                            // Decimal input accepts a comma. Typing "3,5" becomes "3.5", and
                            // because each comma swaps for one dot, the cursor returns to position
                            // 3, the end of the text.
                            this.valueObservers.add { v, element ->
                                if (v != null && v.contains(",")) {
                                    element.value = v.replace(",", ".")
                                    (element.editView as EditText).setSelection(v.length)
                                }
                            }
                        }
                    }
                    ResultUnitInputType.string -> {
                        Log.i("ResultUnitInputType", "string")
                        text(item.id.toInt(), WorkoutResultEditFragmentStringColumnField(item, record))
                    }
                    ResultUnitInputType.time -> {
                        Log.i("ResultUnitInputType", "time")
                        text(item.id.toInt(), WorkoutResultEditFragmentTimeColumnField(item, record, context))
                    }
                    ResultUnitInputType.date -> {
                        Log.i("ResultUnitInputType", "date")
                        date(item.id.toInt(), WorkoutResultEditFragmentDateColumnField(item, record))
                    }
                }
            }

            // The notes field is built from the existing set, which may be null.
            textArea(WorkoutResultEditFragment.Tag.Notes.ordinal, WorkoutResultEditFragmentNotesField(set))
            button(WorkoutResultEditFragment.Tag.Delete.ordinal, WorkoutResultEditFragmentDeleteButton(context, this@WorkoutResultEditFragment))
        }
    }

    internal fun deleteRecord() {
        this.viewModel.deleteRecord { task ->
            if (task.isSuccess) {
                this.viewModel.onDismiss()
                this.dismiss()
            } else {
                // On failure the retry action runs deleteRecord again, repeating the same callback
                // handling.
                activity?.let { ErrorDialog.displayError(it, ErrorType.Delete, retry = { deleteRecord() }) }
            }
        }
    }

    /**
     * The ordinals 0, 1 and 2 serve as the form tags for the non-column elements.
     */
    private enum class Tag {
        Date, Notes, Delete
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is stretched to fill the screen each time the fragment starts, with
        // the slide animation applied.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)
    }

    companion object {
        @JvmStatic
        fun newInstance(): WorkoutResultEditFragment {
            val fragment = WorkoutResultEditFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
