/*
 * The loading overlay with the saving string as its label.
 */
package taldarel.shared.ui

import android.content.Context
import android.util.AttributeSet

import com.taldarel.R

class SavingOverlay(context: Context, attrs: AttributeSet?) : LoadingOverlay(context, attrs, R.string.saving)
