package taldarel.application.tracking.foodDiary.list

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import taldarel.ServerTest
import taldarel.shared.helpers.strServerDate

class FoodDiaryViewModelTest : ServerTest() {

    @Test
    fun aDaysMealsDrinksAndTotalsComeWithItsWeek() {
        signIn()
        val viewModel = FoodDiaryViewModel(RuntimeEnvironment.getApplication(), {}, {}, {}, {})
        viewModel.displayLoadingError = { throw AssertionError("loading failed") }

        viewModel.setCurrentDate(strServerDate("Mon 5 Jan 26")!!)
        waitFor { viewModel.meals.value != null }
        assertEquals(2, viewModel.meals.value!!.size)
        assertEquals(6, viewModel.drinks.value!!.water)
        assertEquals(1650.0, viewModel.totals.value!!.calories, 0.0)

        // Another day of the same week comes from the week already fetched, with no call
        viewModel.setCurrentDate(strServerDate("Wed 7 Jan 26")!!)
        assertEquals(listOf("Wed 7 Jan 26"), viewModel.meals.value!!.map { it.date_string })
    }
}
