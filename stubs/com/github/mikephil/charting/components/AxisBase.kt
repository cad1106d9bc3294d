// Stands in for MPAndroidChart's AxisBase, XAxis and YAxis (the library is not served): how an axis is drawn.
package com.github.mikephil.charting.components

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

open class AxisBase {
    var textColor = Color.BLACK
    var gridColor = Color.LTGRAY
    var valueFormatter: ValueFormatter? = null
    internal var drawAxisLine = true
    internal var drawGridLines = true

    fun setDrawAxisLine(enabled: Boolean) {
        drawAxisLine = enabled
    }

    fun setDrawGridLines(enabled: Boolean) {
        drawGridLines = enabled
    }

    internal fun label(value: Float): String = valueFormatter?.getFormattedValue(value) ?: "%.1f".format(value)
}

class XAxis : AxisBase() {
    var position = XAxisPosition.TOP

    enum class XAxisPosition { TOP, BOTTOM }
}

class YAxis(val axisDependency: AxisDependency) : AxisBase() {
    enum class AxisDependency { LEFT, RIGHT }
}
