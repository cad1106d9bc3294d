/*
 * Lets a retry action resubmit the fragment's form through submitForm.
 */
package taldarel.application.workout.results.edit

class WorkoutResultEditFragmentSubmitFormRetry(
    private val fragment: WorkoutResultEditFragment)
    : Function0<Unit>
{
    override fun invoke() = fragment.submitForm()
}
