/*
 * Loads a client's food diary from the server and publishes one day of it at a time through
 * LiveData: meals, drink counts, MyFitnessPal meals and macro totals. setCurrentDate stores the
 * chosen date and its server-formatted string, then update either serves the day from the cached
 * payloads or calls fetchFoodDiary when the date falls outside the stored Monday–Sunday range. A
 * successful diary response is sliced by currentDate and published, and when the diary is flagged
 * using_mfp the MyFitnessPal request is chained and republishes MFP meals and totals. Drink
 * counters are edited in place and sent with saveDrinks.
 */
package taldarel.application.tracking.foodDiary.list

import android.app.Application
import android.util.Log
import android.view.View

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.util.Date

import kotlin.Result
import kotlin.ranges.ClosedRange

import okhttp3.ResponseBody

import org.threeten.bp.DayOfWeek
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

import taldarel.model.FoodDiary
import taldarel.model.FoodDiaryCalorie
import taldarel.model.FoodDiaryCalories
import taldarel.model.FoodDiaryDrink
import taldarel.model.FoodDiaryEntry
import taldarel.model.FoodDiaryMacros
import taldarel.model.FoodDiaryPayload
import taldarel.model.MyFitnessPal
import taldarel.model.MyFitnessPalCalorie
import taldarel.model.MyFitnessPalMeals
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.shared.helpers.serverDate
import taldarel.store.UserPreferences

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The four lambdas are public vars, so the owner can replace them after construction.
 */
class FoodDiaryViewModel(
    application: Application,
    var didSelectAddMeal: () -> Unit,
    var didSelectEditMeal: (FoodDiaryEntry) -> Unit,
    var didSelectMyFitnessPal: (MyFitnessPalMeals) -> Unit,
    var didSelectMyFitnessPalTotals: () -> Unit
) : AndroidViewModel(application) {
    /**
     * Must be assigned before any fetch starts, because fetchFoodDiary calls it on HTTP errors,
     * network failures and when no current date is set, and reading an unassigned lateinit throws.
     */
    lateinit var displayLoadingError: () -> Unit

    private val api: PtdAPI = NetworkProvider.ptdApi()

    /**
     * Last diary payload; the per-day getters filter it by currentDate, so one payload can serve
     * several days.
     */
    private var diary: FoodDiary? = null
    /**
     * Only requested when the diary has using_mfp set; its maps are keyed by the same date string
     * as currentDate.
     */
    private var mfp: MyFitnessPal? = null
    /**
     * Monday-to-Sunday range around the last fetched date, at local midnight; while it is null,
     * update always goes to the network.
     */
    private var diaryDateRange: ClosedRange<Date>? = null
    
    /**
     * These hold View visibility constants so layouts can bind them directly; loading spans the
     * diary request plus any chained MyFitnessPal request, and saving spans saveDrinks.
     */
    var loading: MutableLiveData<Int> = MutableLiveData()
    var saving: MutableLiveData<Int> = MutableLiveData()
    var displayEmpty: MutableLiveData<Int> = MutableLiveData()
    
    /**
     * Server-formatted form of selectedDate; every per-day lookup compares against this string.
     */
    private val _currentDate = MutableLiveData<String>()
    val currentDate: LiveData<String> = _currentDate

    private val _selectedDate = MutableLiveData<Date>()
    val selectedDate: LiveData<Date> = _selectedDate

    private val _meals = MutableLiveData<List<FoodDiaryEntry>>()
    val meals: LiveData<List<FoodDiaryEntry>> = _meals

    private val _drinks = MutableLiveData<FoodDiaryDrink>()
    val drinks: LiveData<FoodDiaryDrink> = _drinks

    private val _myFitnessPal = MutableLiveData<MyFitnessPalMeals>()
    val myFitnessPal: LiveData<MyFitnessPalMeals> = _myFitnessPal

    private val _totals = MutableLiveData<FoodDiaryMacros>()
    val totals: LiveData<FoodDiaryMacros> = _totals

    init {
        loading.value = View.GONE
        saving.value = View.GONE
        displayEmpty.value = View.GONE
    }

    /**
     * currentDate must be set before update runs, because both the cached getters and the fetch
     * read currentDate.value.
     */
    fun setCurrentDate(date: Date) {
        _selectedDate.value = date
        _currentDate.value = serverDate(date)

        update(date)
    }

    /**
     * The empty state appears only when there are no diary meals and no MFP meals; for example,
     * zero diary meals with two MFP meals keeps it hidden.
     */
    fun setMeals(meals: List<FoodDiaryEntry>) {
        _meals.value = meals
        if (meals.size > 0) {
            displayEmpty.value = View.GONE
        } else {
            if (_myFitnessPal.value?.meals.isNullOrEmpty()) {
                displayEmpty.value = View.VISIBLE
            } else {
                displayEmpty.value = View.GONE
            }
        }
    }

    fun setDrinks(drinks: FoodDiaryDrink) {
        _drinks.value = drinks
    }

    /**
     * Any non-null MFP value counts as content here, whereas setMeals also looks at the MFP meal
     * list.
     */
    fun setMFP(mfp: MyFitnessPalMeals?) {
        _myFitnessPal.value = mfp
        if (_meals.value.orEmpty().size > 0 || mfp != null) {
            displayEmpty.value = View.GONE
        } else {
            displayEmpty.value = View.VISIBLE
        }
    }

    /**
     * Returns an empty list before any diary has loaded or when no entry's date_string matches.
     */
    fun getMealsForCurrentDate(): List<FoodDiaryEntry> {
        return diary?.diary?.filter { x -> x.date_string == currentDate.value } ?: emptyList()
    }

    /**
     * Falls back to an all-zero record stamped with currentDate, so the counters can be edited and
     * saved on a day the server has no drinks for.
     */
    fun getDrinksForCurrentDate(): FoodDiaryDrink {
        return diary?.drinks
            ?.filter { x -> x.date == currentDate.value }
            ?.firstOrNull()
            ?: FoodDiaryDrink(currentDate.value.orEmpty(), 0, 0, 0, 0, 0, 0)
    }

    /**
     * Map keys are unique, so the key filter yields at most one day's meals.
     */
    fun getMfpForCurrentDate(): MyFitnessPalMeals? {
        return mfp?.mfp_meals?.filterKeys { x -> x == currentDate.value }?.values?.firstOrNull()
    }

    // On a MyFitnessPal day, the calories MyFitnessPal counts
    fun getCaloriesForCurrentDate(): FoodDiaryCalories? {
        val mfpCalories = mfp?.calories?.get(currentDate.value)
        // Both checks are needed: a diary flagged for MFP but lacking MFP calories for the day
        // falls through to the diary's own calorie entry, and the result is null when neither
        // exists.
        if (diary?.using_mfp == true && mfpCalories != null) {
            val calorie = { it: MyFitnessPalCalorie -> FoodDiaryCalorie(it.grams, it.calories, it.calories_percent) }
            return FoodDiaryCalories(currentDate.value!!, calorie(mfpCalories.protein), calorie(mfpCalories.carbs), calorie(mfpCalories.fat), mfpCalories.all_calories, mfpCalories.total_grams)
        }
        return diary?.calories?.firstOrNull { it.date == currentDate.value }
    }

    /**
     * MFP totals win only when the diary uses MFP, MFP has totals for the day with dailyTotal
     * above 0.0, and mfp.calories has that day too; a dailyTotal of 0.0, for instance, falls back
     * to the diary's totals.
     */
    fun getTotalsForCurrentDate(): FoodDiaryMacros? {
        val diaryTotals = diary?.total_macros
            ?.filter { x-> x.date == currentDate.value }

        val mfpTotals = mfp?.total_macros_including_ptd
            ?.filterKeys { x -> x == currentDate.value }
            ?.values?.firstOrNull()

        val totalsFromServer = mfp?.calories
            ?.filterKeys { x -> x == currentDate.value }
            ?.values?.firstOrNull()

        if(diary?.using_mfp == true && mfpTotals != null && mfpTotals.dailyTotal > 0.0 && totalsFromServer != null){
            // A missing MFP date is replaced by today's server date string.
            val combinedTotals = FoodDiaryMacros(mfpTotals.date ?: serverDate(Date()), mfpTotals.calories, mfpTotals.carbohydrates, mfpTotals.fat, mfpTotals.protein, mfpTotals.cholesterol, mfpTotals.sodium, mfpTotals.sugar, mfpTotals.fiber)
            return combinedTotals
        }else{
            return diaryTotals?.firstOrNull()

        }
    }

    /**
     * A date inside the cached range is answered from diary and mfp in memory with no request;
     * otherwise, or before any range exists, the diary is fetched again.
     */
    private fun update(day: Date) {
        if (diaryDateRange != null) {
            val isMidnightInRange = diaryDateRange!!.contains(day)
            if (!isMidnightInRange) {
                fetchFoodDiary()
            } else {
                setMeals(getMealsForCurrentDate())
                setDrinks(getDrinksForCurrentDate())
                setMFP(getMfpForCurrentDate())
                _totals.value = getTotalsForCurrentDate()
            }
        } else {
            fetchFoodDiary()
        }
    }

    /**
     * Always goes to the network, even when the date is inside the cached range.
     */
    fun reloadSelectedDate() {
        fetchFoodDiary()
    }

    /**
     * The range is recomputed before the request, so later dates in the same week are served from
     * cache by update.
     */
    private fun fetchFoodDiary() {
        if (selectedDate.value != null) {
            createDateRange(selectedDate.value!!)
        }

        if (currentDate.value != null) {
            val identifiers = UserPreferences().identifiers

            // Every branch of the callbacks hides this again, except the MFP branch, where
            // fetchMyFitnessPal hides it once its own request ends.
            loading.value = View.VISIBLE

            identifiers?.let { id ->
                api.getFoodDiary(id.trainer, id.client, currentDate.value!!)
                    .enqueue(object : Callback<FoodDiaryPayload> {
                        override fun onResponse(
                            call: Call<FoodDiaryPayload>,
                            response: Response<FoodDiaryPayload>
                        ) {
                            if (response.isSuccessful) {
                                // A null body keeps the previous diary, and the day's values are
                                // still republished from it.
                                response.body()?.let { x ->
                                    diary = FoodDiary(x)
                                }
                                // Diary values are published before MFP is requested, so the
                                // screen fills in before the second response arrives.
                                this@FoodDiaryViewModel.setMeals(this@FoodDiaryViewModel.getMealsForCurrentDate())
                                this@FoodDiaryViewModel.setDrinks(this@FoodDiaryViewModel.getDrinksForCurrentDate())
                                this@FoodDiaryViewModel._totals.value = this@FoodDiaryViewModel.getTotalsForCurrentDate()

                                if (diary?.using_mfp == true) {
                                    fetchMyFitnessPal()
                                } else {
                                    loading.value = View.GONE
                                }
                            } else {
                                loading.value = View.GONE
                                displayLoadingError()
                            }
                        }

                        override fun onFailure(call: Call<FoodDiaryPayload>, t: Throwable) {
                            loading.value = View.GONE
                            displayLoadingError()
                        }
                    })
            }
        } else {
            displayLoadingError()
        }
    }

    /**
     * Called only from the diary success path, where currentDate was non-null when the diary
     * request began; an MFP failure only hides loading and leaves the diary data showing.
     */
    private fun fetchMyFitnessPal() {
        val identifiers = UserPreferences().identifiers

        identifiers?.let { id ->
            api.getFoodDiaryMyFitnessPal(id.trainer, id.client, currentDate.value!!)
                .enqueue(object : Callback<MyFitnessPal> {
                    override fun onResponse(
                        call: Call<MyFitnessPal>,
                        response: Response<MyFitnessPal>
                    ) {
                        if (response.isSuccessful) {
                            // A null body clears mfp, so setMFP receives null and totals fall back
                            // to the diary's own figures.
                            this@FoodDiaryViewModel.mfp = response.body()
                            setMFP(getMfpForCurrentDate())
                            this@FoodDiaryViewModel._totals.value = getTotalsForCurrentDate()
                            this@FoodDiaryViewModel.loading.value = View.GONE
                        } else {
                            Log.i("mfp", "1")
                            this@FoodDiaryViewModel.loading.value = View.GONE
                        }
                    }

                    override fun onFailure(call: Call<MyFitnessPal>, t: Throwable) {
                        Log.i("mfp", "2")
                        this@FoodDiaryViewModel.loading.value = View.GONE
                    }
                })
        }
    }

    /**
     * Converts the instant to a local date in the device zone, then moves it within its ISO week;
     * a Wednesday maps to the Monday two days earlier and the Sunday four days later.
     */
    private fun createDateRange(date: Date) {
        val localDate = Instant.ofEpochMilli(date.getTime())
            .atZone(ZoneId.systemDefault())
            .toLocalDate()

        val startOfWeek = localDate.with(DayOfWeek.MONDAY)
        val endOfWeek = localDate.with(DayOfWeek.SUNDAY)

        // LocalDate.toString gives yyyy-MM-dd, which java.sql.Date.valueOf parses to local
        // midnight of that day; the resulting range includes both ends.
        val startDate = java.sql.Date.valueOf(startOfWeek.toString())
        val endDate = java.sql.Date.valueOf(endOfWeek.toString())

        this.diaryDateRange = startDate..endDate
    }

    /**
     * Sends the in-memory drinks record; complete receives success(true), a failure carrying the
     * HTTP message, or the thrown error. If drinks or currentDate is null, no request is made and
     * complete is not called.
     */
    fun saveDrinks(complete: (kotlin.Result<Boolean>) -> Unit) {
        val drinks = _drinks.value

        if (drinks != null && currentDate.value != null) {
            val identifiers = UserPreferences().identifiers

            saving.value = View.VISIBLE

            identifiers?.let { id ->
                api.saveFoodDiaryDrinks(id.trainer, id.client, drinks)
                    .enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                        ) {
                            if (response.isSuccessful) {

                                saving.value = View.GONE
                                complete(Result.success(true))
                            } else {
                                saving.value = View.GONE
                                complete(Result.failure(Exception(response.message())))
                            }
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            saving.value = View.GONE
                            complete(Result.failure(t))
                        }
                    })
            }
        }
    }

    /**
     * Ids 0 to 5 map to water, coffee, tea, juice, milk and alcohol. The record held by the
     * LiveData is changed in place, and setDrinks reassigns it so observers are notified; nothing
     * reaches the server until saveDrinks runs.
     */
    fun increaseDrink(id: Int) {
        val drinks = _drinks.value

        if (drinks != null) {
            when (id) {
                0 -> drinks.water += 1
                1 -> drinks.coffee += 1
                2 -> drinks.tea += 1
                3 -> drinks.juice += 1
                4 -> drinks.milk += 1
                5 -> drinks.alcohol += 1
            }

            setDrinks(drinks)
        }
    }

    /**
     * Uses the same id mapping as increaseDrink, but a count stops at zero: decreasing a count of
     * 0 leaves it at 0, and the record is still republished.
     */
    fun decreaseDrink(id: Int) {
        val drinks = _drinks.value

        if (drinks != null) {
            when (id) {
                0 -> {
                    if (drinks.water > 0) {
                        drinks.water -= 1
                    }
                }
                1 -> {
                    if (drinks.coffee > 0) {
                        drinks.coffee -= 1
                    }
                }
                2 -> {
                    if (drinks.tea > 0) {
                        drinks.tea -= 1
                    }
                }
                3 -> {
                    if (drinks.juice > 0) {
                        drinks.juice -= 1
                    }
                }
                4 -> {
                    if (drinks.milk > 0) {
                        drinks.milk -= 1
                    }
                }
                5 -> {
                    if (drinks.alcohol > 0) {
                        drinks.alcohol -= 1
                    }
                }
            }

            setDrinks(drinks)
        }
    }
}
