/*
 * One completion widget: a title with counts of complete, missed and upcoming items.
 */
package taldarel.model

data class DashboardProgress(
        val title: String,
        val complete: Int,
        val missed: Int,
        val upcoming: Int
)
