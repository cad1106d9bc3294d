/*
 * Holds one program's workouts together with the results and descriptions sent alongside them.
 * mapResultsToExercises pushes those into each workout, and the lookups return the first matching
 * workout or null.
 */
package taldarel.model

data class Program(
    var id: Int,
    var name: String,
    var instructions: String,
    var can_prompt_for_review: Boolean,
    var workouts: List<Workout>,
    var results: Map<String, ExerciseResult>,
    var descriptions: List<String>,
    var attachments: List<Attachment>
) {

    /**
     * Sorted anew on each read; workouts keeps its own order.
     */
    val workoutsOrdered: List<Workout>
        get() = workouts.sortedBy { it.workout_number }

    // Hands each exercise its past results and its description
    fun mapResultsToExercises() {
        workouts.forEach { it.addResults(results, descriptions) }
    }

    fun workoutById(id: Int): Workout? = workouts.firstOrNull { it.id == id }

    fun workout(number: Int): Workout? = workouts.firstOrNull { it.workout_number == number }
}
