/*
 * The loading overlay with the uploading string as its label.
 */
package taldarel.shared.ui

import android.content.Context
import android.util.AttributeSet

import com.taldarel.R

class UploadingOverlay(context: Context, attrs: AttributeSet?) : LoadingOverlay(context, attrs, R.string.uploading)
