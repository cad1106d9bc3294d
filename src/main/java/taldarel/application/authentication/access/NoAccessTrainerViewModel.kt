/*
 * Holds a logout callback given by its creator and no other state.
 */
package taldarel.application.authentication.access

import androidx.lifecycle.ViewModel

class NoAccessTrainerViewModel (var logout: () -> Unit) : ViewModel() {

}
