/*
 * Coordinates the tab bar: start opens the Dashboard section and starts assessments, and update
 * passes a new activity to every section coordinator. Section and tracking requests are forwarded
 * to the matching coordinator. The class also acts as a view-model factory, so the no-access and
 * trainer-select screens get view models whose callbacks lead back to DashboardCoordinator. start
 * or update must run before any show method, because they set the activity those methods use.
 */
package taldarel.coordinators

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import taldarel.application.authentication.access.NoAccessClientFragment
import taldarel.application.authentication.access.NoAccessTrainerFragment
import taldarel.application.authentication.access.NoAccessTrainerViewModel
import taldarel.application.settings.trainerSelect.TrainerSelectFragment
import taldarel.application.settings.trainerSelect.TrainerSelectViewModel
import taldarel.model.ScheduleEventLogbookType
import taldarel.model.TrackingMenuItem
import taldarel.model.Trainer

class TabBarCoordinator : ViewModelProvider.AndroidViewModelFactory(), Coordinator {

    /**
     * Set only by start and update; any show method called before either one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity
    /**
     * Handed to every TrainerSelectViewModel that create builds; it starts as an empty list.
     */
    private var userTrainers: List<Trainer> = listOf()

    override fun start(activity: FragmentActivity) {
        this.activity = activity
        // Dashboard is the opening tab; assessments start after it regardless of which tab is
        // shown.
        showTabBarSection(TabBarSection.Dashboard)

        AssessmentsCoordinator.start(activity)
    }

    override fun update(activity: FragmentActivity) {
        // Replaces the stored activity and then the one held by each of the six section
        // coordinators, so later fragment transactions use this activity's manager.
        this.activity = activity
        DashboardCoordinator.update(activity)
        CoachingCoordinator.update(activity)
        ProgramsCoordinator.update(activity)
        ScheduleCoordinator.update(activity)
        TrackingCoordinator.update(activity)
        AssessmentsCoordinator.update(activity)
    }

    fun showTabBarSection(section: TabBarSection) {
        when (section) {
            TabBarSection.Dashboard -> DashboardCoordinator.start(activity)
            TabBarSection.Programs -> ProgramsCoordinator.start(activity)
            TabBarSection.Schedule -> ScheduleCoordinator.start(activity)
            TabBarSection.Coaching -> CoachingCoordinator.start(activity)
            TabBarSection.Tracking -> TrackingCoordinator.start(activity)
            else -> {
            }
        }
    }

    fun showTrackingSection(type: ScheduleEventLogbookType) {
        // This only picks a menu item inside tracking; it doesn't switch to the Tracking tab, and
        // other logbook types do nothing.
        when (type) {
            ScheduleEventLogbookType.FoodDiary -> TrackingCoordinator.selectTrackingMenuItem(TrackingMenuItem.FoodDiary)
            ScheduleEventLogbookType.ProgressPhoto -> TrackingCoordinator.selectTrackingMenuItem(TrackingMenuItem.ProgressPhotos)
            ScheduleEventLogbookType.ResultsTracking -> TrackingCoordinator.selectTrackingMenuItem(TrackingMenuItem.ResultTracking)
            ScheduleEventLogbookType.Adherence -> TrackingCoordinator.selectTrackingMenuItem(TrackingMenuItem.AdherenceChart)
            else -> {
            }
        }
    }

    fun showNoAccessClient() {
        activity.supportFragmentManager.beginTransaction()
            .addToBackStack(null).also {
                // DialogFragment.show(transaction, tag) commits the transaction, so the back-stack
                // entry is recorded without a separate commit.
                NoAccessClientFragment().show(it, "NoAccessClient")
            }
    }

    fun showNoAccessTrainer() {
        // Calling this factory's create directly builds a new instance each time rather than one
        // kept in a ViewModelStore.
        val viewModel: NoAccessTrainerViewModel = create(NoAccessTrainerViewModel::class.java)

        activity.supportFragmentManager.beginTransaction()
            .addToBackStack(null).also {
                NoAccessTrainerFragment().apply {
                    setViewModel(viewModel)
                }.show(it, "NoAccessTrainer")
            }
    }

    fun showTrainerSelect(trainers: List<Trainer>) {
        val viewModel: TrainerSelectViewModel = create(TrainerSelectViewModel::class.java)

        activity.supportFragmentManager.beginTransaction()
                .add(TrainerSelectFragment(trainers, viewModel), null)
                .addToBackStack(null)
                .commit()
    }

    fun reloadDashbaord() = DashboardCoordinator.reloadDashboard()

    fun logout() = DashboardCoordinator.logout()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each view model's callback is bound to this coordinator, e.g. the trainer-select view
        // model calls reloadDashbaord. Any other class throws IllegalArgumentException.
        val viewModel = when(modelClass) {
            TrainerSelectViewModel::class.java -> TrainerSelectViewModel(userTrainers, this::reloadDashbaord)
            NoAccessTrainerViewModel::class.java -> NoAccessTrainerViewModel(this::logout)
            else -> throw IllegalArgumentException("No ViewModel registered for $modelClass")
        }

        // The unchecked cast matches the request, since each branch builds exactly the requested
        // modelClass.
        return viewModel as T
    }
}
