/*
 * Holds per-exercise workout state. lastResult starts from the exercise's latest stored record.
 * Each updateLastResult call counts a set, files the result under its card, and republishes the
 * result.
 */
package taldarel.application.workout

import androidx.lifecycle.ViewModel
import java.util.HashMap
import taldarel.model.Exercise
import taldarel.model.ResultRecord
import taldarel.shared.helpers.MultiObserver

class WorkoutExerciseViewModel (val exercise: Exercise) : ViewModel() {

    val lastResult = MultiObserver<ResultRecord>()
    var setCount: Int = 0
    var cardResults = HashMap<String,ResultRecord>()

    init {
        lastResult.setValue(exercise.exResults?.latest_record)
    }

    fun updateLastResult(result: ResultRecord, cardId: String?) {
        setCount++
        if (cardId != null) { cardResults.put(cardId, result) }
        // The result is republished as a copy carrying the running setCount, so the third call
        // publishes a record with 3.
        lastResult.setValue(ResultRecord(
                result.date,
                result.note,
                result.note_id,
                result.records,
                setCount))
    }

}
