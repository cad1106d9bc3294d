/*
 * Callback that retries by calling the fragment's submitForm again when invoked.
 */
package taldarel.application.workout.results.add

class WorkoutResultAddFragmentSubmitFormRetry(
    private val fragment: WorkoutResultAddFragment
) : () -> Unit {
    override fun invoke () {
        fragment.submitForm()
    }
}
