/*
 * Builds and shows the schedule screen and its add-event sheet, and builds the view models they
 * and their child screens need. `start` records the activity and puts a new `ScheduleFragment` in
 * the main container. That fragment is kept in `scheduleFragment`, so `reloadSchedule` can refresh
 * it when the add-event view model calls back. `create` passes coordinator methods into each view
 * model as callbacks and hands assessment and form types to other factories.
 */
package taldarel.coordinators

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import com.taldarel.R

import taldarel.application.assessments.detail.AssessmentViewModel
import taldarel.application.assessments.instructions.AssessmentInstructionsViewModel
import taldarel.application.assessments.video.AssessmentVideoViewModel
import taldarel.application.attachments.AttachmentsViewModel
import taldarel.application.forms.detail.FormViewModel
import taldarel.application.schedule.ScheduleFragment
import taldarel.application.schedule.ScheduleViewModel
import taldarel.application.schedule.add.ScheduleAddEventFragment
import taldarel.application.schedule.add.ScheduleAddEventViewModel

object ScheduleCoordinator : EventCoordinator() {
    // We use this provide due to children needing access when
    // calling coordinators, i.e. publish new schedule after popping sheet.
    var scheduleFragment: ScheduleFragment? = null
    private lateinit var scheduleVM: ScheduleViewModel

    private lateinit var activity: FragmentActivity
    fun getScheduleViewModel(): ScheduleViewModel {
        // Built only once and then reused, so every caller gets the same `ScheduleViewModel` and
        // its navigation callbacks.
        if(!::scheduleVM.isInitialized) {
            scheduleVM = this.create(ScheduleViewModel::class.java)
        }
        return scheduleVM
    }

    /**
     * The superclass `start` runs first; `showSchedule` then needs `activity`, which is set on the
     * line before it.
     */
    override fun start(activity: FragmentActivity) {
        super.start(activity)
        this.activity = activity
        showSchedule()
    }

    /**
     * Replaces the stored activity, so later fragment transactions use the new activity's fragment
     * manager.
     */
    override fun update(activity: FragmentActivity) {
        this.activity = activity
        super.update(activity)
    }

    private fun showSchedule() {
        // A new fragment replaces any earlier one in the container, and the field now points at
        // the one on screen.
        scheduleFragment = ScheduleFragment.newInstance()
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.replace(R.id.mainContainer, scheduleFragment!!).commit()
    }

    internal fun showScheduleAddEvent() {
        val vm = this.create(ScheduleAddEventViewModel::class.java)
        val transaction = activity.supportFragmentManager.beginTransaction()
        // Adding to the back stack lets the back button dismiss the sheet.
        transaction.addToBackStack(null)
        ScheduleAddEventFragment(vm).show(transaction, "scheduleAddEvent")
    }

    /**
     * Does nothing if no schedule fragment has been shown yet.
     */
    internal fun reloadSchedule() {
        scheduleFragment?.reloadSchedule()
    }

    /**
     * Picks a builder by exact class match. Assessment and attachment types go to
     * `AssessmentsCoordinator`, `FormViewModel` goes to the superclass, and any other class
     * throws. The final cast to `T` is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            ScheduleViewModel::class.java -> ScheduleViewModel(this::showWorkout, this::showAssessment, this::showForm, this::showAttachment, this::showScheduleAddEvent)
            ScheduleAddEventViewModel::class.java -> ScheduleAddEventViewModel(this::reloadSchedule)
            // Reviewing/viewing module.
            AssessmentViewModel::class.java -> AssessmentsCoordinator.create(modelClass)
            AssessmentInstructionsViewModel::class.java -> AssessmentsCoordinator.create(modelClass)
            AttachmentsViewModel::class.java -> AssessmentsCoordinator.create(modelClass)
            AssessmentVideoViewModel::class.java -> AssessmentsCoordinator.create(modelClass)
            FormViewModel::class.java -> super.create(modelClass)
            else -> throw IllegalArgumentException("No ViewModel registered for $modelClass")
        } as T
    }
}
