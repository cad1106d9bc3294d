/*
 * Drives navigation in the tracking section: it swaps fragments in mainContainer, opens dialogs,
 * and acts as the factory that builds each screen's view model. Navigation methods first store the
 * chosen item (habit, meal, result, set or photos) in private fields. create reads those fields
 * later, when the new screen asks for its view model, so each field must be set before the screen
 * that needs it is shown. View models get small callback objects that call back into this
 * coordinator. Some view models are cached in nullable fields and dropped when a new item is
 * chosen; the others are built fresh on every property read.
 */
package taldarel.coordinators

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import com.taldarel.R

import taldarel.application.messages.chat.MessengerChatPhotoViewerFragment
import taldarel.application.tracking.adherenceChart.AdherenceChartFragment
import taldarel.application.tracking.adherenceChart.AdherenceChartViewModel
import taldarel.application.tracking.foodDiary.add.FoodDiaryAddMealFragment
import taldarel.application.tracking.foodDiary.add.FoodDiaryAddMealViewModel
import taldarel.application.tracking.foodDiary.add.FoodDiaryEditMealFragment
import taldarel.application.tracking.foodDiary.list.FoodDiaryFragment
import taldarel.application.tracking.forms.FormsListFragment
import taldarel.application.tracking.forms.FormsListViewModel
import taldarel.application.tracking.foodDiary.list.FoodDiaryViewModel
import taldarel.application.tracking.foodDiary.mfp.MyFitnessPalFragment
import taldarel.application.tracking.foodDiary.mfp.MyFitnessPalViewModel
import taldarel.application.tracking.foodDiary.search.FoodDiaryItemSearchFragment
import taldarel.application.tracking.foodDiary.search.FoodDiaryItemSearchViewModel
import taldarel.application.tracking.habits.detail.HabitDetailFragment
import taldarel.application.tracking.habits.detail.HabitDetailViewModel
import taldarel.application.tracking.habits.list.HabitsListFragment
import taldarel.application.tracking.habits.list.HabitsListViewModel
import taldarel.application.tracking.menu.TrackingMenuFragment
import taldarel.application.tracking.menu.TrackingMenuViewModel
import taldarel.application.tracking.progressPhotos.add.ProgressPhotoAddFragment
import taldarel.application.tracking.progressPhotos.add.ProgressPhotoAddViewModel
import taldarel.application.tracking.progressPhotos.compare.ProgressPhotoCompareFragment
import taldarel.application.tracking.progressPhotos.compare.ProgressPhotoCompareViewModel
import taldarel.application.tracking.progressPhotos.list.ProgressPhotosListFragment
import taldarel.application.tracking.progressPhotos.list.ProgressPhotosListViewModel
import taldarel.application.tracking.resultsTracking.addEdit.ResultTrackingAddResultFragment
import taldarel.application.tracking.resultsTracking.addEdit.ResultTrackingAddResultViewModel
import taldarel.application.tracking.resultsTracking.addEdit.ResultTrackingEditResultFragment
import taldarel.application.tracking.resultsTracking.addEdit.ResultTrackingEditResultViewModel
import taldarel.application.tracking.resultsTracking.detail.ResultTrackingDetailFragment
import taldarel.application.tracking.resultsTracking.detail.ResultTrackingDetailViewModel
import taldarel.application.tracking.resultsTracking.list.ResultsTrackingListFragment
import taldarel.application.tracking.resultsTracking.list.ResultsTrackingListViewModel
import taldarel.model.FoodDiaryEntry
import taldarel.model.Habit
import taldarel.model.MyFitnessPalMeals
import taldarel.model.ProgressPhoto
import taldarel.model.ResultSet
import taldarel.model.ResultTracking
import taldarel.model.TrackingMenuItem

object TrackingCoordinator : EventCoordinator() {

    /**
     * Set by start and update; any navigation before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity

    /**
     * Set in showHabit and read by create for the habit detail view model.
     */
    private lateinit var selectedHabit: Habit
    /**
     * Kept so reloadProgressPhotos can make the list refetch after an upload; it is null until the
     * list is opened from the menu.
     */
    private var progressPhotosListFragment: ProgressPhotosListFragment? = null
    /**
     * Set by showProgressPhotoComparePhotos just before the compare dialog asks for its view
     * model.
     */
    private var comparePhotos: List<ProgressPhoto> = listOf()
    /**
     * Null before showMyFitnessPal runs, in which case the MyFitnessPal view model gets an empty
     * list.
     */
    private var myFitnessPalMeals: MyFitnessPalMeals? = null
    /**
     * Null for a new meal. create passes it to the add-meal view model, so the edit form's entry
     * comes from here.
     */
    private var selectedMeal: FoodDiaryEntry? = null

    /**
     * selectedResult is set by both the detail and the edit navigation. The set, number and date
     * below are set only by showResultTrackingEditResult, and they are read when the edit view
     * model is built.
     */
    private lateinit var selectedResult: ResultTracking
    private lateinit var selectedResultSet: ResultSet
    private var selectedSetNumber = 0
    private lateinit var selectedResultDate: String
    private var resultTrackingDetailFragment: ResultTrackingDetailFragment? = null

    /**
     * Each read of this and the other plain getters builds a new view model through create;
     * nothing is cached for them.
     */
    val trackingMenuViewModel: TrackingMenuViewModel
        get() = create(TrackingMenuViewModel::class.java)

    val formsListViewModel: FormsListViewModel
        get() = create(FormsListViewModel::class.java)

    val habitsListViewModel: HabitsListViewModel
        get() = create(HabitsListViewModel::class.java)

    val habitDetailViewModel: HabitDetailViewModel
        get() = create(HabitDetailViewModel::class.java)

    val progressPhotosListViewModel: ProgressPhotosListViewModel
        get() = create(ProgressPhotosListViewModel::class.java)

    val progressPhotoAddViewModel: ProgressPhotoAddViewModel
        get() = create(ProgressPhotoAddViewModel::class.java)

    val progressPhotoCompareViewModel: ProgressPhotoCompareViewModel
        get() = create(ProgressPhotoCompareViewModel::class.java)

    private var foodDiaryVM: FoodDiaryViewModel? = null
    /**
     * Built once and reused, so the diary screen, the meal form's reload callback and the totals
     * dialog all act on the same instance. Choosing FoodDiary from the menu clears it.
     */
    val foodDiaryViewModel: FoodDiaryViewModel
        get() {
            if (foodDiaryVM == null) {
                foodDiaryVM = create(FoodDiaryViewModel::class.java)
            }
            return foodDiaryVM!!
        }

    // Shared by the add or edit meal form and the food search it opens
    private var foodDiaryAddMealVM: FoodDiaryAddMealViewModel? = null
    /**
     * showFoodDiaryAddMeal and showFoodDiaryEditMeal clear the cache, so each form starts from an
     * instance built with the current selectedMeal.
     */
    val foodDiaryAddMealViewModel: FoodDiaryAddMealViewModel
        get() {
            if (foodDiaryAddMealVM == null) {
                foodDiaryAddMealVM = create(FoodDiaryAddMealViewModel::class.java)
            }
            return foodDiaryAddMealVM!!
        }

    val foodDiaryItemSearchViewModel: FoodDiaryItemSearchViewModel
        get() = create(FoodDiaryItemSearchViewModel::class.java)

    val myFitnessPalViewModel: MyFitnessPalViewModel
        get() = create(MyFitnessPalViewModel::class.java)

    val resultsTrackingListViewModel: ResultsTrackingListViewModel
        get() = create(ResultsTrackingListViewModel::class.java)

    // Shared by the detail fragment and its results and chart tabs; cached until another result is selected
    private var resultTrackingDetailVM: ResultTrackingDetailViewModel? = null
    val resultTrackingDetailViewModel: ResultTrackingDetailViewModel
        get() {
            if (resultTrackingDetailVM == null) {
                resultTrackingDetailVM = create(ResultTrackingDetailViewModel::class.java)
            }
            return resultTrackingDetailVM!!
        }

    val resultsTrackingAddResultViewModel: ResultTrackingAddResultViewModel
        get() = create(ResultTrackingAddResultViewModel::class.java)

    val resultTrackingEditResultViewModel: ResultTrackingEditResultViewModel
        get() = create(ResultTrackingEditResultViewModel::class.java)

    private var adherenceChartVM: AdherenceChartViewModel? = null
    /**
     * Once created, it is kept for the life of this object, because no navigation method clears
     * adherenceChartVM.
     */
    fun getAdherenceChartViewModel(): AdherenceChartViewModel {
        if (adherenceChartVM == null) {
            adherenceChartVM = create(AdherenceChartViewModel::class.java)
        }
        return adherenceChartVM!!
    }

    /**
     * activity has to be stored before showTrackingMenu, whose transaction uses it.
     */
    override fun start(activity: FragmentActivity) {
        super.start(activity)
        this.activity = activity
        showTrackingMenu()
    }

    /**
     * Rebinds to a new activity instance so that later transactions and dialogs use it.
     */
    override fun update(activity: FragmentActivity) {
        this.activity = activity
        super.update(activity)
    }

    /**
     * Replaced without a back stack entry, so the menu is the base that later show calls stack on.
     */
    private fun showTrackingMenu() {
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.mainContainer, TrackingMenuFragment.newInstance())
            .commit()
    }

    /**
     * Replaces the current screen and records the transaction, so pressing back restores the
     * previous one.
     */
    private fun show(fragment: androidx.fragment.app.Fragment) {
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.mainContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun selectTrackingMenuItem(item: TrackingMenuItem) {
        when (item) {
            TrackingMenuItem.ProgressPhotos -> {
                // The list fragment is kept so that reloadProgressPhotos can reach it later.
                progressPhotosListFragment = ProgressPhotosListFragment.newInstance()
                show(progressPhotosListFragment!!)
            }
            TrackingMenuItem.AdherenceChart -> show(AdherenceChartFragment.newInstance())
            TrackingMenuItem.FoodDiary -> {
                // Dropping the cached diary view model makes each visit from the menu start with a
                // new one.
                foodDiaryVM = null
                show(FoodDiaryFragment.newInstance())
            }
            TrackingMenuItem.ResultTracking -> show(ResultsTrackingListFragment.newInstance())
            TrackingMenuItem.Habits -> show(HabitsListFragment.newInstance())
            TrackingMenuItem.Forms -> show(FormsListFragment.newInstance())
            // Assessments are handed to AssessmentsCoordinator and do not go through show.
            TrackingMenuItem.Assessments -> AssessmentsCoordinator.showAssessments()
        }
    }

    internal fun showHabit(habit: Habit) {
        selectedHabit = habit
        show(HabitDetailFragment.newInstance())
    }

    internal fun showProgressPhoto(photo: ProgressPhoto) {
        // The dialog is shown through a transaction added to the back stack, so pressing back
        // dismisses it like a screen.
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.addToBackStack(null)
        MessengerChatPhotoViewerFragment(photo.original_url).show(transaction, "progress-photo")
    }

    internal fun showProgressPhotoAddPhoto() {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.addToBackStack(null)
        ProgressPhotoAddFragment.newInstance().show(transaction, "progress-photo-add")
    }

    internal fun showProgressPhotoComparePhotos(photos: List<ProgressPhoto>) {
        // Stored before the dialog appears, so create can hand these photos to the compare view
        // model.
        comparePhotos = photos
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.addToBackStack(null)
        ProgressPhotoCompareFragment.newInstance().show(transaction, "progress-photo-compare")
    }

    internal fun reloadProgressPhotos() {
        // Does nothing when the list was never opened.
        progressPhotosListFragment?.fetchItems()
    }

    internal fun showFoodDiaryAddMeal() {
        // Clearing both makes the next view model read a null meal and so start a blank form.
        selectedMeal = null
        foodDiaryAddMealVM = null
        show(FoodDiaryAddMealFragment.newInstance())
    }

    internal fun showFoodDiaryEditMeal(entry: FoodDiaryEntry) {
        // The entry has to be stored and the cache cleared before the fragment asks for its view
        // model.
        selectedMeal = entry
        foodDiaryAddMealVM = null
        show(FoodDiaryEditMealFragment.newInstance())
    }

    internal fun showMyFitnessPal(meals: MyFitnessPalMeals) {
        myFitnessPalMeals = meals
        show(MyFitnessPalFragment.newInstance())
    }

    // The day's calories split by macro
    internal fun showMyFitnessPalTotals() {
        // Returns quietly when the diary has no calorie data for its current date.
        val calories = foodDiaryViewModel.getCaloriesForCurrentDate() ?: return
        // Each macro becomes one line with its values rounded to whole numbers; for example,
        // protein of 149.6 g, 598.4 kcal and 30.2 percent prints as "Protein: 150 g, 598 kcal
        // (30%)". Formatting follows the default locale.
        val lines = listOf("Protein" to calories.protein, "Carbs" to calories.carbs, "Fat" to calories.fat).joinToString("\n") { (name, it) ->
            "%s: %.0f g, %.0f kcal (%.0f%%)".format(name, it.grams, it.calories, it.calories_percent)
        }
        AlertDialog.Builder(activity)
            .setTitle("%.0f kcal".format(calories.all_calories))
            .setMessage(lines)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    internal fun reloadFoodDiary() {
        // Goes through the cached diary view model so that the screen holding it reloads; if
        // nothing is cached, a new one is built and reloaded instead.
        foodDiaryViewModel.reloadSelectedDate()
    }

    // Added over the meal form, which so keeps what was typed until a food is picked
    internal fun showFoodDiaryItemSearch() {
        // The search view model reaches the form through the cached foodDiaryAddMealViewModel, so
        // that cache must still hold the form's instance when a food is picked.
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.mainContainer, FoodDiaryItemSearchFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    internal fun showResultTrackingDetail(item: ResultTracking) {
        // The result and the cleared cache must be in place before the fragment requests its view
        // model.
        selectedResult = item
        resultTrackingDetailVM = null
        resultTrackingDetailFragment = ResultTrackingDetailFragment.newInstance()
        show(resultTrackingDetailFragment!!)
        // This builds the detail view model from the new selectedResult right away and starts its
        // fetch.
        reloadResults()
    }

    internal fun showResultTrackingAddResult() {
        // The add-result view model is built from selectedResult, which showResultTrackingDetail
        // must already have set.
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.addToBackStack(null)
        ResultTrackingAddResultFragment.newInstance().show(transaction, "result-tracking-add")
    }

    internal fun showResultTrackingEditResult(result: ResultTracking, set: ResultSet, setNumber: Int, date: String) {
        // All four values are stored before the dialog is shown, because create reads them when
        // building the edit view model.
        selectedResult = result
        selectedResultSet = set
        selectedSetNumber = setNumber
        selectedResultDate = date
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.addToBackStack(null)
        ResultTrackingEditResultFragment.newInstance().show(transaction, "result-tracking-edit")
    }

    // Picks the columns charted on the left and right axes
    internal fun showResultTrackingChartOptions(viewModel: ResultTrackingDetailViewModel) {
        // Returns when no result is loaded yet.
        val columns = viewModel.result.value?.columnsSorted ?: return
        val names = columns.map { it.name }.toTypedArray()
        AlertDialog.Builder(activity)
            .setTitle("Left axis")
            .setSingleChoiceItems(names, viewModel.getRecordIndexLeft()) { left, leftIndex ->
                left.dismiss()
                // leftIndex indexes names, which follow the order of columnsSorted.
                viewModel.setRecordIndexLeft(leftIndex)
                AlertDialog.Builder(activity)
                    .setTitle("Right axis")
                    .setSingleChoiceItems(arrayOf("None") + names, (viewModel.getRecordIndexRight() ?: -1) + 1) { right, rightIndex ->
                        right.dismiss()
                        // The list puts None at row 0, so indices shift by one: a stored right
                        // index of null shows None checked, 2 shows row 3 checked, and picking
                        // None stores -1.
                        viewModel.setRecordIndexRight(rightIndex - 1)
                        // This runs only after a right-axis pick; backing out of the second dialog
                        // keeps the new left index without this call.
                        viewModel.onDismiss()
                    }
                    .show()
            }
            .show()
    }

    internal fun reloadResults() {
        // Uses the cached detail view model, creating it from selectedResult if none is cached;
        // the empty lambda ignores the fetch outcome.
        resultTrackingDetailViewModel.fetchResultItem {}
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            TrackingMenuViewModel::class.java -> TrackingMenuViewModel(TrackingCoordinatorSelectTrackingMenuItem(this))
            FormsListViewModel::class.java -> FormsListViewModel(TrackingCoordinatorShowForm(this))
            HabitsListViewModel::class.java -> HabitsListViewModel(TrackingCoordinatorShowHabit(this))
            HabitDetailViewModel::class.java -> HabitDetailViewModel(selectedHabit)
            ProgressPhotosListViewModel::class.java -> ProgressPhotosListViewModel(TrackingCoordinatorShowProgressPhoto(this), TrackingCoordinatorShowProgressPhotoAddPhoto(this), TrackingCoordinatorShowProgressPhotoComparePhotos(this))
            ProgressPhotoAddViewModel::class.java -> ProgressPhotoAddViewModel(TrackingCoordinatorReloadProgressPhotos(this))
            ProgressPhotoCompareViewModel::class.java -> ProgressPhotoCompareViewModel(comparePhotos)
            FoodDiaryViewModel::class.java -> FoodDiaryViewModel(activity.application, TrackingCoordinatorShowFoodDiaryAddMeal(this), TrackingCoordinatorShowFoodDiaryEditMeal(this), TrackingCoordinatorShowMyFitnessPal(this), TrackingCoordinatorShowMyFitnessPalTotals(this))
            FoodDiaryAddMealViewModel::class.java -> FoodDiaryAddMealViewModel(selectedMeal, TrackingCoordinatorReloadFoodDiary(this), TrackingCoordinatorShowFoodDiaryItemSearch(this))
            // The picked item is sent to whichever meal-form view model is cached when the pick
            // happens, not when the search opened.
            FoodDiaryItemSearchViewModel::class.java -> FoodDiaryItemSearchViewModel { foodDiaryAddMealViewModel.addItem(it) }
            // Null meals give the list an empty list.
            MyFitnessPalViewModel::class.java -> MyFitnessPalViewModel(myFitnessPalMeals?.meals.orEmpty())
            ResultsTrackingListViewModel::class.java -> ResultsTrackingListViewModel(TrackingCoordinatorShowResultTrackingDetail(this))
            ResultTrackingDetailViewModel::class.java -> ResultTrackingDetailViewModel(selectedResult, TrackingCoordinatorShowResultTrackingAddResult(this), TrackingCoordinatorShowResultTrackingEditResult(this), TrackingCoordinatorShowResultTrackingChartOptions(this), TrackingCoordinatorReloadResultsFromDetail(this))
            ResultTrackingAddResultViewModel::class.java -> ResultTrackingAddResultViewModel(selectedResult, TrackingCoordinatorReloadResultsFromAddResult(this))
            ResultTrackingEditResultViewModel::class.java -> ResultTrackingEditResultViewModel(selectedResult, selectedResultSet, selectedSetNumber, selectedResultDate, TrackingCoordinatorReloadResultsFromEditResult(this))
            AdherenceChartViewModel::class.java -> AdherenceChartViewModel()
            else -> super.create(modelClass)
        } as T
    }
}
