/*
 * Sizes a TextureView to a requested aspect ratio inside the space its parent offers.
 * setAspectRatio stores the ratio and requests a layout pass, and onMeasure then fits the largest
 * rectangle of that ratio into the measured width and height.
 */
package taldarel.shared.ui

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

class AutoFitTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextureView(context, attrs, defStyle)
{
    private var ratioWidth = 0
    private var ratioHeight = 0

    fun setAspectRatio(width: Int, height: Int) {
        if (width < 0 || height < 0) throw IllegalArgumentException("Size cannot be negative.")

        ratioWidth = width
        ratioHeight = height

        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width: Int = MeasureSpec.getSize(widthMeasureSpec)
        val height: Int = MeasureSpec.getSize(heightMeasureSpec)

        // With no ratio set, or either side zero, the view fills all of the offered space.
        if (ratioWidth == 0 || ratioHeight == 0) setMeasuredDimension(width, height)
        else {
            // For 1080x1920 with ratio 3:4, 1920*3/4 = 1440 exceeds 1080, so width stays 1080 and
            // height becomes 1080*4/3 = 1440; integer division truncates any remainder.
            if (width < height * ratioWidth / ratioHeight) setMeasuredDimension(
                width,
                width * ratioHeight / ratioWidth
            )
            else setMeasuredDimension(height * ratioWidth / ratioHeight, height)
        }
    }
}
