/*
 * Holds the trainer list and the callback the selection dialog calls once a trainer is stored.
 */
package taldarel.application.settings.trainerSelect

import androidx.lifecycle.ViewModel
import taldarel.model.Trainer

class TrainerSelectViewModel(
        var trainers: List<Trainer>,
        var didSelectTrainer: () -> Unit) : ViewModel()
