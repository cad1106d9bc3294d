/*
 * Contract for coordinators: start shows the first screen, update rebinds activity.
 */
package taldarel.coordinators

import androidx.fragment.app.FragmentActivity

interface Coordinator {

    fun start(activity: FragmentActivity)

    fun update(activity: FragmentActivity)
}
