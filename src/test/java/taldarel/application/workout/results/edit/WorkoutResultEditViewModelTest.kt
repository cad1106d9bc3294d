package taldarel.application.workout.results.edit

import org.junit.Assert.assertEquals
import org.junit.Test
import taldarel.ServerTest
import taldarel.application.programs.list.ProgramsViewModel
import taldarel.model.ResultRecord
import taldarel.model.ResultSetRecord
import taldarel.model.Workout

class WorkoutResultEditViewModelTest : ServerTest() {

    private fun openWorkout(): Workout {
        val opened = mutableListOf<Workout>()
        val programs = ProgramsViewModel({}, { opened.add(it) })
        programs.fetchPrograms {}
        waitFor { programs.listItems.value != null }
        val program = programs.listItems.value!!.single()
        programs.selectWorkout(program.workouts.first(), program)
        waitFor { opened.isNotEmpty() }
        return opened.single()
    }

    @Test
    fun anExercisesResultIsEditedThenDeleted() {
        signIn()
        val squat = openWorkout().allExercises().first()
        val day = squat.exResults!!.recordsByDaySorted.single()
        val set = day.sets.single()
        val viewModel = WorkoutResultEditViewModel(squat, squat.exResults!!, set, set.set_number, day.date) {}

        val record = ResultRecord("Mon Jan 5 2026 7:30:00 AM", "Felt easy", null,
            listOf(ResultSetRecord(null, "1", "65", null), ResultSetRecord(null, "2", "8", null)), set.set_number)
        assertEquals(true, await { done -> viewModel.saveRecord(record, done) }.getOrThrow())
        assertEquals("65", openWorkout().allExercises().first().exResults!!.recordsByDaySorted.single().sets.single().recordValue("1"))

        assertEquals(true, await { done -> viewModel.deleteRecord(done) }.getOrThrow())
        assertEquals(emptyList<Any>(), openWorkout().allExercises().first().exResults!!.recordsByDaySorted)
    }
}
