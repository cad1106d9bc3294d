/*
 * Form screen for adding a meal to the food diary: a date, title and description form above a list
 * of food items, with a search button for items. The toolbar's menu submits the form. submitForm
 * checks the form and marks each invalid field; otherwise it saves through the view model, popping
 * the back stack on success or offering a retry.
 */
package taldarel.application.tracking.foodDiary.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taldarel.R
import com.taldarel.ptd.BR
import com.thejuki.kformmaster.helper.FormBuildHelper
import com.thejuki.kformmaster.helper.date
import com.thejuki.kformmaster.helper.form
import com.thejuki.kformmaster.helper.text
import com.thejuki.kformmaster.helper.textArea


import taldarel.coordinators.TrackingCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

open class FoodDiaryAddMealFragment : Fragment() {
    lateinit var viewModel: FoodDiaryAddMealViewModel
    /**
     * Built in onCreateView; value() and submitForm() throw if called before that.
     */
    protected lateinit var formBuilder: FormBuildHelper

    /**
     * Each ordinal is a form element's tag: Date 0, Title 1, Description 2.
     */
    protected enum class Tag { Date, Title, Description }

    /**
     * Subclasses may give another layout; it needs a viewModel variable and the foodDiaryItems and
     * recyclerView views.
     */
    protected open val layout = R.layout.fragment_food_diary_add_meal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = TrackingCoordinator.foodDiaryAddMealViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Bound through the generic binding type and setVariable, since the layout can differ by
        // subclass.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, container, false)
        binding.setVariable(BR.viewModel, viewModel)
        binding.lifecycleOwner = this
        val items = binding.root.findViewById<RecyclerView>(R.id.foodDiaryItems)
        items.layoutManager = LinearLayoutManager(context)
        items.adapter = FoodDiaryFoodItemsAdapter()
        formBuilder = form(requireContext(), binding.root.findViewById(R.id.recyclerView)) {
            date(Tag.Date.ordinal, FoodDiaryAddMealFragmentDateField)
            text(Tag.Title.ordinal, FoodDiaryAddMealFragmentTitleField)
            textArea(Tag.Description.ordinal, FoodDiaryAddMealFragmentDescriptionField(this@FoodDiaryAddMealFragment))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        toolbar.inflateMenu(R.menu.save_action)
        // Any menu item submits the form.
        toolbar.setOnMenuItemClickListener {
            submitForm()
            true
        }
        view.findViewById<View>(R.id.foodDiaryItemSearch).setOnClickListener { viewModel.didSelectItemSearch() }
    }

    /**
     * Throws if no element has this tag.
     */
    private fun value(tag: Tag) = formBuilder.elements.first { it.tag == tag.ordinal }.valueAsString

    internal fun submitForm() {
        if (!formBuilder.isValidForm) {
            // Every invalid field gets the message, and nothing is saved.
            formBuilder.elements.filter { !it.isValid }.forEach { it.error = "This field is required." }
            return
        }
        // Values go in the order date, title, description.
        viewModel.saveMeal(value(Tag.Date), value(Tag.Title), value(Tag.Description)) { result ->
            if (result.isSuccess) {
                activity?.supportFragmentManager?.popBackStack()
            } else {
                // Skipped when the fragment is detached; the retry object is bound to this
                // fragment.
                activity?.let { ErrorDialog.displayError(it, ErrorType.Saving, FoodDiaryAddMealFragmentSubmitFormRetry(this)) }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = FoodDiaryAddMealFragment().apply { arguments = Bundle() }
    }
}
