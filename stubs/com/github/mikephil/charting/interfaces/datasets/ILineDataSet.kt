// Stands in for MPAndroidChart's ILineDataSet (the library is not served): what a chart draws of a line.
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry

interface ILineDataSet {
    val entries: List<Entry>
    val label: String
    val color: Int
    val circleColors: List<Int>
    val circleRadius: Float
    val isDrawCircleHoleEnabled: Boolean
    val isDrawValuesEnabled: Boolean
    val axisDependency: YAxis.AxisDependency
}
