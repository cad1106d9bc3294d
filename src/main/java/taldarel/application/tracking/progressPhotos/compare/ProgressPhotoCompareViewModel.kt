/*
 * Carries the fixed list of photos the compare dialog displays, which updatePhotos reads as two to
 * four entries.
 */
package taldarel.application.tracking.progressPhotos.compare

import androidx.lifecycle.ViewModel
import taldarel.model.ProgressPhoto

class ProgressPhotoCompareViewModel(val items: List<ProgressPhoto>) : ViewModel()
