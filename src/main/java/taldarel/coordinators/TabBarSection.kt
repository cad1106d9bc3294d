/*
 * Lists the tabs that TabBarCoordinator.showTabBarSection can start.
 */
package taldarel.coordinators

enum class TabBarSection {
    Dashboard,
    Schedule,
    Programs,
    Coaching,
    Tracking,
}
