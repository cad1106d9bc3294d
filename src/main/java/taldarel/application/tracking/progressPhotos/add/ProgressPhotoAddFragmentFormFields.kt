/*
 * Registers the add-progress-photo form's two fields on the builder it is invoked with: a required
 * date that starts at the current moment and an optional one-line caption.
 */
package taldarel.application.tracking.progressPhotos.add

import com.thejuki.kformmaster.helper.FormBuildHelper
import com.thejuki.kformmaster.helper.date
import com.thejuki.kformmaster.helper.text
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object ProgressPhotoAddFragmentFormFields : (FormBuildHelper) -> Unit {
    override fun invoke(form: FormBuildHelper) {
        // Each field is keyed by the ordinal of the fragment's Tag enum, so reordering that enum
        // changes the key each field is read back under.
        form.date(ProgressPhotoAddFragment.Tag.Date.ordinal) {
            title = "Date"
            dateValue = Date()
            dateFormat = SimpleDateFormat("E d MMM yy", Locale.US)
            required = true
            maxLines = 1
            enabled = true
        }
        form.text(ProgressPhotoAddFragment.Tag.Caption.ordinal) {
            title = "Caption"
            value = ""
            required = false
            enabled = true
            maxLines = 1
        }
    }
}
