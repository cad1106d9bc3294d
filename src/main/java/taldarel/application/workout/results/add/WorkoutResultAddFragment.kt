/*
 * Shows a full-screen dialog with a form for recording one workout result: a date, one field per
 * result column of the current exercise, and notes. The form is built from the view model that
 * onCreate takes from WorkoutCoordinator, so onCreate has to run before onCreateView binds and
 * reads it. Saving starts from the toolbar menu and runs through submitForm and validate. It then
 * builds a ResultRecord and passes it to viewModel.saveRecord, which either closes the dialog or
 * shows a retry error. Form element tags link the form to the record: the date and notes use Tag
 * ordinals, and every other element uses its column id as its tag.
 */
package taldarel.application.workout.results.add

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentWorkoutResultAddBinding
import com.thejuki.kformmaster.helper.FormBuildHelper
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
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

class WorkoutResultAddFragment : DialogFragment() {

    private lateinit var binding: FragmentWorkoutResultAddBinding
    private lateinit var formBuilder: FormBuildHelper

    lateinit var viewModel: WorkoutResultAddViewModel

    /**
     * The ordinals 0 (Date) and 1 (Notes) are used as form element tags, and submitForm treats an
     * element with any other tag as a result column.
     */
    private enum class Tag { Date, Notes }

    companion object {
        @JvmStatic
        fun newInstance(): WorkoutResultAddFragment {
            // The arguments stay empty because all state comes from the coordinator's view model.
            return WorkoutResultAddFragment().apply { arguments = Bundle() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // The view model is shared through the coordinator rather than created here, and
        // onCreateView binds it to the layout.
        viewModel = WorkoutCoordinator.workoutResultAddViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_workout_result_add,
            container, false
        )
        binding.viewModel = viewModel
        // Lets the layout's bindings follow this fragment's lifecycle.
        binding.lifecycleOwner = this

        val recycler = binding.root.findViewById<RecyclerView>(com.taldarel.ptd.R.id.recyclerView)

        // setupForm assigns formBuilder, which validate, submitForm and the delayed keyboard call
        // all depend on.
        setupForm(recycler)

        // Resize the dialog when the keyboard is shown.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar)
            .setNavigationOnClickListener { dismiss() }

        requireView().findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar)
            .inflateMenu(R.menu.save_action)

        requireView().findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar)
            .setOnMenuItemClickListener {
                submitForm()
                true
            }

        // Show the keyboard on the selected field after 500ms
        Handler(Looper.getMainLooper()).postDelayed({
            // The index is field + 1 because element 0 is the date field, so field 0 opens the
            // keyboard on element 1, the first column. If no element or edit view exists at that
            // index, no keyboard is shown.
            formBuilder.getElementAtIndex(viewModel.field + 1)?.let {
                (it.editView?.let { showKeyboard(it) })
            }
        }, 500)
    }

    private fun validate(): Boolean {
        // Every invalid element gets the same message, and the result is read from isValidForm
        // again after the errors are set.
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
        if (view != null)
            // The keyboard is hidden whether or not validation then passes.
            hideKeyboard(view!!)
        if (validate()) {
            val resultSets = mutableListOf<ResultSetRecord>()
            var notes = ""
            // Defaults to the current time in server format and is replaced only when the date
            // element holds a Date.
            var date = serverDateTime(Date())
            formBuilder.elements.forEach {
                if (it.tag != Tag.Date.ordinal && it.tag != Tag.Notes.ordinal) {
                    // The tag holds the column id, so column 7 with the text "12.5" becomes a set
                    // with "7" and "12.5".
                    resultSets.add(ResultSetRecord(null, it.tag.toString(), it.valueAsString, null))
                } else when (it.tag) {
                    Tag.Notes.ordinal -> notes = it.valueAsString
                    // If the value is not a Date, the as? cast yields null and the default current
                    // time is kept.
                    Tag.Date.ordinal -> date = (it.value as? Date)?.serverDateTime() ?: date
                }
            }

            val record = ResultRecord(date, notes, null, resultSets, null)

            // A successful result closes the dialog. A failure shows a Saving error with a retry
            // object that wraps this fragment, but only while the fragment is still attached to an
            // activity.
            viewModel.saveRecord(record) {
                if (it.isSuccess)
                    this.dismiss()
                else
                    activity?.let { activity ->
                        ErrorDialog.displayError(
                            activity,
                            ErrorType.Saving,
                            WorkoutResultAddFragmentSubmitFormRetry(this)
                        )
                    }
            }
        }

    }

    private fun setupForm(recycler: RecyclerView) {
        val context = context ?: return
        // The latest result presets the column values and is also passed to the notes field.
        val latest = viewModel.model.lastResult.value

        formBuilder = form(context, recycler, WorkoutResultAddFragmentValueChangedListener()) {
            date(Tag.Date.ordinal) {
                title = "Date"
                dateValue = Date()
                dateFormat = SimpleDateFormat("E d MMM yy", Locale.US)
                required = true
                maxLines = 1
                enabled = true
            }

            // One field per result column, typed by the column's unit type
            viewModel.model.exercise.exResults?.columnsSorted?.forEach { column ->
                val presetValue = if (viewModel.model.setCount > 0 && latest != null) {
                    latest.value(column)
                } else {
                    ""
                }

                // The column's unit type picks the element kind. A null type adds no element, so
                // that column gets no entry in the saved result sets.
                when (column.unitType) {
                    ResultUnitInputType.string -> {
                        Log.i("ResultUnitInputType", "string")
                        text(
                            column.id.toInt(),
                            WorkoutResultAddFragmentStringColumnField(column, presetValue)
                        )
                    }
                    ResultUnitInputType.int -> {
                        Log.i("ResultUnitInputType", "int")
                        number(column.id.toInt()) {
                            title = column.name
                            value = presetValue
                            // Only int columns are restricted to digits, which leaves decimal
                            // columns free to take a separator.
                            numbersOnly = true
                            required = false
                            enabled = true
                            // Moving the cursor to the end on focus means typing adds to the
                            // preset value instead of inserting before it.
                            onFocus = {
                                (editView as EditText).let { it.setSelection(it.length()) }
                            }
                        }
                    }
                    ResultUnitInputType.decimal -> {
                        Log.i("ResultUnitInputType", "decimal")
                        number(column.id.toInt()) {
                            title = column.name
                            value = presetValue
                            required = false
                            enabled = true
                            valueObservers.add { s, element ->
                                // Replace any comma with a dot.
                                if (s != null && s.contains(",")) {
                                    // For example, typed "12,5" becomes "12.5". Each comma is
                                    // swapped for a dot one-for-one, so the old length s.length is
                                    // also a valid cursor position for the new value.
                                    element.value = s.replace(",", ".")
                                    (element.editView as EditText).setSelection(s.length)
                                }
                            }
                            onFocus = {
                                (editView as EditText).let { it.setSelection(it.length()) }
                            }
                        }
                    }
                    ResultUnitInputType.time -> {
                        Log.i("ResultUnitInputType", "time")
                        text(
                            column.id.toInt(),
                            WorkoutResultAddFragmentTimeColumnField(column, presetValue, context)
                        )
                    }
                    ResultUnitInputType.date -> {
                        Log.i("ResultUnitInputType", "date")
                        date(column.id.toInt(), WorkoutResultAddFragmentDateColumnField(column))
                    }
                    null -> { }
                }
            }

            // Notes are added last, after all column fields, and this keeps the date at index 0 as
            // the keyboard offset expects.
            textArea(
                Tag.Notes.ordinal,
                WorkoutResultAddFragmentNotesField(this@WorkoutResultAddFragment, latest)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so it can be stretched here to fill the screen
        // and given the slide animation.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)
    }

    private fun showKeyboard(view: View) = view.showKeyboard()

    private fun hideKeyboard(view: View) {
        // Hiding the keyboard needs only the window token of a view in the dialog, and the flag 0
        // means no extra hide options.
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
