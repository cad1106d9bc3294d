/*
 * An empty view model with no state, used by the admin switch screen.
 */
package taldarel.application.dashboard.trainer

import androidx.lifecycle.ViewModel

class TrainerAdminSwitchViewModel : ViewModel()
