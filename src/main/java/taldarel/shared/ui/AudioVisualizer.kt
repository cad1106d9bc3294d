/*
 * Animates a row of twenty bar images, inflated from a layout and tinted from a styled attribute,
 * with random vertical scaling while the view is visible. Every constructor runs init, which
 * collects the bars by the ids bar1 through bar20 and hides the view. start shows it and gives
 * each bar its own endless reversing animator. stop cancels them and hides the view again.
 */
package taldarel.shared.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.taldarel.R
import kotlin.random.Random

class AudioVisualizer : ConstraintLayout {

    var bars: MutableList<ImageView> = mutableListOf()
    var animators: MutableList<ValueAnimator> = mutableListOf()

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        inflate(context, R.layout.audio_visualizer, this)

        var color = R.color.white
        val ta = context.theme.obtainStyledAttributes(
            attrs, com.taldarel.ptd.R.styleable.colorview, 0, 0
        )

        if (ta != null) {
            // Index 0 is the first attribute of the colorview styleable; white is used when the
            // attribute is not set.
            color = ta.getColor(0, ContextCompat.getColor(context, R.color.white))
            ta.recycle()
        }

        for (i in 1..20) {
            // Each of bar1 to bar20 must exist in the inflated layout, since the lookup result is
            // used without a null check.
            val res = resources.getIdentifier("bar$i", "id", context.packageName)
            val bar = findViewById<ImageView>(res)
            bar.setColorFilter(color);
            bars.add(bar)
        }

        visibility = View.INVISIBLE
    }

    fun start() {
        visibility = View.VISIBLE
        // Cancelling the previous animators first keeps repeated start calls from stacking two
        // animations on the same bar.
        animators.forEach { it.cancel() }
        animators = mutableListOf()
        bars.forEach { bar ->
            val animator = ValueAnimator.ofFloat(0f, Random.nextFloat())
            animator.addUpdateListener {
                bar.scaleY = it.animatedValue as Float
                bar.translationY = -12f // vertical offset workaround for the bar drawables
            }
            animator.repeatMode = ValueAnimator.REVERSE
            animator.repeatCount = ValueAnimator.INFINITE
            // Random durations of 300 to 499 ms and delays of 0 to 499 ms keep the bars out of
            // step with each other.
            animator.duration = Random.nextLong(300, 500)
            animator.startDelay = Random.nextLong(0, 500)

            // Collapses the bar so it shows no leftover height while waiting out its start delay.
            bar.scaleY = 0f

            animator.start()

            animators.add(animator)
        }
    }

    fun stop() {
        animators.forEach {
            it.cancel()
        }

        // Bars keep whatever scale they had when cancelled; hiding the view covers that until the
        // next start resets them.
        visibility = View.INVISIBLE
    }
}
