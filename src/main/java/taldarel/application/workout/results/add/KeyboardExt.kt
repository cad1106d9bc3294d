/*
 * Adds a View extension that takes focus and then asks the input method manager to show the soft
 * keyboard.
 */
package taldarel.application.workout.results.add

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal fun View.showKeyboard() {
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
