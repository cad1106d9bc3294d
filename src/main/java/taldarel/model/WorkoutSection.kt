/*
 * Groups exercises under one workout section. Each exercise marked Circuit.Start counts as one
 * circuit, and a lookup by detail_id returns the first match or null.
 */
package taldarel.model

import java.io.Serializable

data class WorkoutSection(
    var id: Int,
    var section_number: Int,
    var workout_number: Int,
    var title: String,
    var note: String,
    var exercises: List<Exercise>
) : Serializable {

    val totalCircuits: Int
        get() {
            return exercises.count { e -> e.circuit == Circuit.Start }
        }

    fun exercise(id: Int): Exercise? {
        return exercises.firstOrNull { e -> e.detail_id == id }
    }
}
