package taldarel.application.workout.results.edit

class WorkoutResultEditFragmentSubmitFormClosure2x1(
    private val fragment: WorkoutResultEditFragment)
    : Function0<Unit>
{
    override fun invoke() = fragment.submitForm()
}
