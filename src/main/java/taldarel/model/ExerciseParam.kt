/*
 * Lists six exercise prescription fields, each with a display label and a path that must equal an
 * Exercise property name for the reflective lookup. allCases fixes the order in which
 * Exercise.parameters lists them.
 */
package taldarel.model

sealed class ExerciseParam {
    object Sets : ExerciseParam()
    object Reps : ExerciseParam()
    object Time : ExerciseParam()
    object Tempo : ExerciseParam()
    object Intensity : ExerciseParam()
    object Rest : ExerciseParam()

    val label: String
        get() = when (this) {
            Sets -> "Sets"
            Reps -> "Reps"
            Time -> "Time"
            Tempo -> "Tempo"
            Intensity -> "Intensity"
            Rest -> "Rest"
        }

    /**
     * If a path stops matching an Exercise property, getField returns null and that parameter
     * silently drops out of the summary.
     */
    val path: String
        get() = when (this) {
            Sets -> "sets"
            Reps -> "reps"
            Time -> "time"
            Tempo -> "tempo"
            Intensity -> "intensity"
            Rest -> "rest"
        }

    companion object {
        val allCases = listOf<ExerciseParam>(Sets, Reps, Time, Tempo, Intensity, Rest);
    }
}
