/*
 * Sets up the meal date picker as a required, enabled, single-line element that defaults to the
 * moment it is configured.
 */
package taldarel.application.tracking.foodDiary.add

import com.thejuki.kformmaster.model.FormPickerDateElement
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object FoodDiaryAddMealFragmentDateField : (FormPickerDateElement) -> Unit {
    override fun invoke(dateElement: FormPickerDateElement) =
        dateElement.run {
            title = "Date"
            dateValue = Date()
            // Locale.US keeps English weekday and month abbreviations whatever the device locale
            // is.
            dateFormat = SimpleDateFormat("E d MMM yy", Locale.US)
            required = true
            maxLines = 1
            enabled = true
        }
}
