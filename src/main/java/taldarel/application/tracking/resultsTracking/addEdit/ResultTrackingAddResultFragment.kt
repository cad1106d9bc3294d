/*
 * Presents a fullscreen dialog form for entering one result record. The form has a required date
 * field, one input per sorted column of the view model's item (the kind of input depends on the
 * column's unit type), and a notes area at the end. The toolbar's save item validates the form and
 * turns the fields into a ResultRecord whose result sets are keyed by column id. That record is
 * passed to the view model, which is shared through TrackingCoordinator. A failed save shows an
 * error dialog with a retry, and the view model's saveComplete callback reports the dismissal and
 * closes the dialog.
 */
package taldarel.application.tracking.resultsTracking.addEdit

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentResultTrackingAddResultBinding
import com.thejuki.kformmaster.helper.FormBuildHelper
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
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType


class ResultTrackingAddResultFragment : DialogFragment() {
    
    private lateinit var formBuilder: FormBuildHelper
    
    private lateinit var binding: FragmentResultTrackingAddResultBinding

    private lateinit var viewModel: ResultTrackingAddResultViewModel
    
    /**
     * The ordinals 0 and 1 tag the date and notes elements, while column elements are tagged with
     * their column id. submitForm tells them apart only by tag value, so columns need ids other
     * than 0 and 1 to be saved as result sets.
     */
    private enum class Tag {
        Date,
        Notes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fullscreen dialog
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)

        // setupForm reads this instance's item while the view is created, so the shared view model
        // has to hold the item before this dialog is shown.
        viewModel = TrackingCoordinator.resultsTrackingAddResultViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_result_tracking_add_result,
            container,
            false
        )

        binding.viewModel = viewModel
        // Giving the binding a lifecycle owner lets LiveData expressions in the layout update
        // while the fragment is active.
        binding.lifecycleOwner = this

        val recycler = binding.root.findViewById<RecyclerView>(com.taldarel.ptd.R.id.recyclerView)
        setupForm(recycler)

        // Resizing keeps the focused field visible above the soft keyboard instead of letting the
        // keyboard cover it.
        dialog?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)

        return binding.root
    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The navigation button closes the dialog without saving anything.
        requireView().findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setNavigationOnClickListener(View.OnClickListener { this.dismiss() });
        requireView().findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).inflateMenu(R.menu.save_action);
        // The clicked item is not checked, so any item in the menu submits the form. Returning
        // true marks the click as handled.
        requireView().findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setOnMenuItemClickListener {
            submitForm()
            true
        }

        // The callback is replaced each time the activity is created. onDismiss runs before
        // dismiss, so the opener is told before the dialog closes.
        viewModel.saveComplete = {
            viewModel.onDismiss.invoke()
            dismiss()
        }
    }

    /**
     * When the form is invalid, every invalid element gets the same message. The form's validity
     * is then returned again.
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
        if (validate()) {
            val resultSets = arrayListOf<ResultSetRecord>()
            // The current time in server format is the fallback date if the date element does not
            // hold a Date.
            var dateString = serverDateTime(Date())
            var notesString = ""

            formBuilder.elements.forEach { elem ->
                if (elem.tag == Tag.Date.ordinal || elem.tag == Tag.Notes.ordinal) {
                    if (elem.tag == Tag.Notes.ordinal) {
                        notesString = elem.valueAsString
                    } else if (elem.tag == Tag.Date.ordinal) {
                        // A safe cast yields null for a value that is not a Date, which keeps the
                        // fallback.
                        dateString = (elem.value as? Date)?.serverDateTime() ?: dateString
                    }
                } else {
                    // The column id comes back from the element tag as a string, for example tag
                    // 42 gives "42". Columns are not required, so blank ones are also added with
                    // their empty value.
                    val resultSet = ResultSetRecord(null, elem.tag.toString(), elem.valueAsString, null)
                    resultSets.add(resultSet)
                }
            }

            val resultRecord = ResultRecord(dateString, notesString, null, resultSets, null)
            // Only a failure is handled in this lambda. Closing after success happens through
            // saveComplete.
            viewModel.saveRecord(resultRecord) {

                if (it.isFailure)
                activity?.let { activity ->
                    ErrorDialog.displayError(activity, ErrorType.Saving,
                        ResultTrackingAddResultFragmentSubmitFormRetry(this@ResultTrackingAddResultFragment)
                    )
                }
            }
        }
    }

    private fun setupForm(recycler : RecyclerView) {
        // Without a context the form is not built and formBuilder stays unset, so any later access
        // to it would throw.
        val context = this.context ?: return

        formBuilder = form(context, recycler) {

            date(Tag.Date.ordinal) {
                title = "Date"
                dateValue = Date()
                // This pattern only affects how the date is displayed. submitForm reads the
                // element's value as a Date.
                dateFormat = SimpleDateFormat("E d MMM yy", Locale.US)
                required = true
                maxLines = 1
                enabled = true
            }

            val sorted = viewModel.item.columnsSorted
            for ((index, column) in sorted.withIndex()) {
                // Unit types not matched below fall into the empty branch and get no field.
                when (column.unitType) {
                    ResultUnitInputType.int -> {
                        Log.i("ResultUnitInputType", "int")
                        // The column id, converted to Int, becomes the element tag that submitForm
                        // uses to key the result set.
                        number(column.id.toInt()) {
                            title = column.name
                            value = ""
                            numbersOnly = true
                            required = false
                            enabled = true
                        }
                    }
                    ResultUnitInputType.decimal -> {
                        Log.i("ResultUnitInputType", "decimal")
                        number(column.id.toInt()) {
                            title = column.name
                            value = ""
                            required = false
                            enabled = true

                            // Accept a comma as the decimal separator
                            valueObservers.add { sequence, element ->
                                if (sequence != null) {
                                    // Typing "3,5" sets the value to "3.5" and moves the cursor to
                                    // the end. The replacement keeps the same length, so
                                    // sequence.length stays within the text. The rewritten value
                                    // has no comma, so when the observer runs on it nothing is
                                    // replaced again.
                                    if (sequence.contains(",")) {
                                        val newValue = sequence.replace(",", ".")
                                        element.value = newValue
                                        (element.editView as EditText).setSelection(sequence.length)
                                    }
                                }
                            }
                        }
                    }
                    ResultUnitInputType.string -> {
                        Log.i("ResultUnitInputType", "string")
                        text(column.id.toInt()) {
                            title = column.name
                            value = ""
                            required = false
                            enabled = true
                            maxLines = 1
                        }
                    }
                    ResultUnitInputType.time -> {
                        Log.i("ResultUnitInputType", "time")
                        // Time columns use a text element configured by a separate field object
                        // built from the column and the context.
                        text(column.id.toInt(), ResultTrackingAddResultFragmentTimeColumnField(column, context))
                    }
                    ResultUnitInputType.date -> {
                        Log.i("ResultUnitInputType", "date")
                        date(column.id.toInt(), ResultTrackingAddResultFragmentDateColumnField(column))
                    }
                    else -> {}
                }
            }
            // Notes are added after all column fields, so they are the last element in the form.
            textArea(Tag.Notes.ordinal, ResultTrackingAddResultFragmentNotesField)
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         * @return A new instance of fragment ResultTrackingAddResultFragment.
         */
        @JvmStatic
        fun newInstance() =
            ResultTrackingAddResultFragment().apply {
                // The instance gets an empty arguments bundle.
                arguments = Bundle()
            }
    }

    override fun onStart() {
        super.onStart()
        // The window is sized in onStart, after the dialog exists, so that it fills the screen in
        // both directions.
        dialog?.window?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide);
    }
}
