// Stands in for MPAndroidChart's LineDataSet (the library is not served): a labelled line and its style.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class LineDataSet(override val entries: List<Entry>, override val label: String) : ILineDataSet {
    override var color = Color.BLUE
    override var circleColors = listOf(Color.BLUE)
    override var circleRadius = 4f
    override var isDrawCircleHoleEnabled = true
    override var isDrawValuesEnabled = true
    override var axisDependency = YAxis.AxisDependency.LEFT
    /**
     * Only stored: nothing here highlights a tapped value, unlike the library, which does so by
     * default.
     */
    var isHighlightEnabled = true

    fun setDrawCircleHole(enabled: Boolean) {
        isDrawCircleHoleEnabled = enabled
    }

    fun setDrawValues(enabled: Boolean) {
        isDrawValuesEnabled = enabled
    }
}
