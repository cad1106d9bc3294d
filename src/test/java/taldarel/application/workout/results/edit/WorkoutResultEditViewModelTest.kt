package taldarel.application.workout.results.edit

import org.junit.Assert.assertEquals
import org.junit.Test
import taldarel.ServerTest
import taldarel.model.ResultRecord
import taldarel.model.ResultSetRecord

class WorkoutResultEditViewModelTest : ServerTest() {

    @Test
    fun anExercisesResultIsEditedThenDeleted() {
        signIn()
        val squat = openFirstWorkout().allExercises().first()
        val day = squat.exResults!!.recordsByDaySorted.single()
        val set = day.sets.single()
        val viewModel = WorkoutResultEditViewModel(squat, squat.exResults!!, set, set.set_number, day.date) {}

        val record = ResultRecord("Mon Jan 5 2026 7:30:00 AM", "Felt easy", null,
            listOf(ResultSetRecord(null, "21", "65", null), ResultSetRecord(null, "22", "8", null)), set.set_number)
        assertEquals(true, await { done -> viewModel.saveRecord(record, done) }.getOrThrow())
        assertEquals("65", openFirstWorkout().allExercises().first().exResults!!.recordsByDaySorted.single().sets.single().recordValue("21"))

        assertEquals(true, await { done -> viewModel.deleteRecord(done) }.getOrThrow())
        assertEquals(emptyList<Any>(), openFirstWorkout().allExercises().first().exResults!!.recordsByDaySorted)
    }
}
