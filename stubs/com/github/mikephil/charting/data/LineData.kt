// Stands in for MPAndroidChart's LineData (the library is not served): the lines of a chart.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class LineData(val dataSets: List<ILineDataSet>) {
    val entryCount: Int
        get() = dataSets.sumOf { it.entries.size }
}
