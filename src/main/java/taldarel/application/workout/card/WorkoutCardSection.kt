/*
 * Models the three kinds of item in the card pager: the workout overview, one card per exercise
 * set with its id, and the closing card.
 */
package taldarel.application.workout.card

import taldarel.application.workout.WorkoutExerciseViewModel
import taldarel.model.Exercise
import taldarel.model.Workout

sealed class WorkoutCardSection {
    class Intro(val workout: Workout) : WorkoutCardSection()
    class Card(val model: WorkoutExerciseViewModel, val exercise: Exercise, val cardId: String) : WorkoutCardSection()
    object Finish : WorkoutCardSection()
}
