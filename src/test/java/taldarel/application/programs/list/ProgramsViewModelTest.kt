package taldarel.application.programs.list

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import taldarel.ServerTest

class ProgramsViewModelTest : ServerTest() {

    @Test
    fun theClientsProgramsAreListed() {
        signIn()
        val viewModel = ProgramsViewModel({}, {})
        viewModel.fetchPrograms {}
        waitFor { viewModel.listItems.value != null }

        val program = viewModel.listItems.value!!.single()
        assertEquals("12 Week Strength", program.name)
        assertEquals(listOf("Full Body A", "Full Body B"), program.workouts.map { it.title })
        assertEquals(View.GONE, viewModel.loading.value)
    }

    @Test
    fun aWorkoutPickedFromTheListOpensWithItsPastResults() {
        signIn()
        val squat = openFirstWorkout().allExercises().first()
        assertEquals("Keep your back straight.", squat.exDescription)
        assertEquals("60", squat.exResults!!.recordsByDaySorted.single().sets.single().recordValue("21"))
    }
}
