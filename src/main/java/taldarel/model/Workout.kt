/*
 * Models a workout as sections of exercises plus an ordered list of exercise ids that sets play
 * order. Totals and lookups read every section, but getWorkoutSections hides empty ones.
 * addResults later writes results and descriptions onto the exercises the sections hold.
 */
package taldarel.model

import java.io.Serializable

data class Workout(
    var id: Int,
    var workout_number: Int,
    var title: String,
    var note: String,
    var exercise_sequence: List<Int>,
    private var sections: List<WorkoutSection>
) : Serializable {

    val totalExercises: Int
        get() {
            var total = 0
            sections.forEach { section -> total += section.exercises.size }
            return total
        }

    val totalCircuits: Int
        get() {
            var total = 0
            sections.forEach { section -> total += section.totalCircuits }
            return total
        }

    fun getWorkoutSections(): List<WorkoutSection> {
        return sections.filter { s -> s.exercises.isNotEmpty() }
    }

    /**
     * Ids with no matching exercise are skipped; the sequence [5, 7, 5] gives set_index 1, 1, 2.
     * The exercises are then grouped by section_position, in ascending key order.
     */
    fun getSectionExercises(): Map<Int, List<Exercise>> {
        val exercises = arrayListOf<Exercise>()
        exercise_sequence.forEach { id ->
            exercise(id)?.let { e ->
                // Repeated exercises are numbered by how often they already occurred in the sequence
                val index = exercises.filter { ex -> ex.detail_id == e.detail_id }.size
                e.set_index = index + 1
                exercises.add(e)
            }
        }
        return exercises.groupBy { e -> e.section_position }.toSortedMap()
    }

    /**
     * Uses the first section that holds the id, so a detail_id found in two sections resolves to
     * the earlier one.
     */
    private fun exercise(id: Int): Exercise? {
        return sections
            .filter { s -> s.exercises.any { e -> e.detail_id == id } }
            .firstOrNull()
            ?.exercise(id)?.copy()
    }

    fun allExercises(): List<Exercise> {
        val exercises = ArrayList<Exercise>()
        sections.forEach { s -> exercises.addAll(s.exercises) }
        return exercises
    }

    fun addResults(results: Map<String, ExerciseResult>, descriptions: List<String>) {
        sections.forEach { s -> s.exercises.forEach { e ->
                e.exResults = results[e.exercise_id.toString()]
                // Throws if description is not a valid index into descriptions; a missing result
                // key leaves exResults null.
                e.exDescription = descriptions[e.description]
            }
        }
    }
}
