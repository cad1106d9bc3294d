package taldarel.application.programs.list

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import taldarel.ServerTest
import taldarel.model.Workout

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
        val opened = mutableListOf<Workout>()
        val viewModel = ProgramsViewModel({}, { opened.add(it) })
        viewModel.fetchPrograms {}
        waitFor { viewModel.listItems.value != null }
        val program = viewModel.listItems.value!!.single()

        viewModel.selectWorkout(program.workouts.first(), program)
        waitFor { opened.isNotEmpty() }

        val squat = opened.single().allExercises().first()
        assertEquals("Keep your back straight.", squat.exDescription)
        assertEquals("60", squat.exResults!!.recordsByDaySorted.single().sets.single().recordValue("1"))
    }
}
