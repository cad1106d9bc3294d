// Stands in for MPAndroidChart's LineChart (the library is not served): holds its data and draws the lines plainly.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class LineChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val description = Description()
    val xAxis = XAxis()
    val axisLeft = YAxis(YAxis.AxisDependency.LEFT)
    val axisRight = YAxis(YAxis.AxisDependency.RIGHT)
    var data: LineData? = null
    /**
     * Only stored. This view handles no touches, so unlike the library's chart it neither zooms
     * nor drags.
     */
    var isScaleXEnabled = true
    var isScaleYEnabled = true
    var isDragXEnabled = true
    var isDragYEnabled = true
    private var noDataText = "No chart data available."
    private var drawGridBackground = false
    private var gridBackgroundColor = Color.rgb(240, 240, 240)
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12 * density }

    val isEmpty: Boolean
        get() = (data?.entryCount ?: 0) == 0

    fun setNoDataText(text: String) {
        noDataText = text
    }

    fun setDrawGridBackground(enabled: Boolean) {
        drawGridBackground = enabled
    }

    fun setGridBackgroundColor(color: Int) {
        gridBackgroundColor = color
    }

    override fun onDraw(canvas: Canvas) {
        val sets = data?.dataSets.orEmpty().filter { it.entries.isNotEmpty() }
        val text = paint.textSize
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        if (sets.isEmpty()) {
            paint.color = Color.GRAY
            canvas.drawText(noDataText, width / 2f, height / 2f, paint)
            return
        }
        val area = RectF(text * 4, text * 2, width - text * 4, height - text * 2)
        if (drawGridBackground) {
            paint.color = gridBackgroundColor
            canvas.drawRect(area, paint)
        }
        // The x axis: its two ends, labelled through its formatter
        val xs = sets.flatMap { set -> set.entries.map { it.x } }
        val xRange = xs.min()..xs.max()
        val bottom = xAxis.position == XAxis.XAxisPosition.BOTTOM
        val xEdge = if (bottom) area.bottom else area.top
        if (xAxis.drawAxisLine) line(canvas, xAxis.textColor, area.left, xEdge, area.right, xEdge)
        // Only the two ends of the range are labelled, whereas the library spaces several labels
        // along each axis.
        for (x in listOf(xRange.start, xRange.endInclusive)) {
            val px = scale(x, xRange, area.left, area.right)
            if (xAxis.drawGridLines) line(canvas, xAxis.gridColor, px, area.top, px, area.bottom)
            paint.color = xAxis.textColor
            canvas.drawText(xAxis.label(x), px, if (bottom) area.bottom + text * 1.5f else area.top - text * 0.5f, paint)
        }
        // Each y axis scales the lines that depend on it
        for (axis in listOf(axisLeft, axisRight)) {
            val axisSets = sets.filter { it.axisDependency == axis.axisDependency }
            if (axisSets.isEmpty()) continue
            val ys = axisSets.flatMap { set -> set.entries.map { it.y } }
            // Spans exactly the data's minimum to maximum; the library pads the y axis, by default
            // 10% at the top and bottom.
            val yRange = ys.min()..ys.max()
            val left = axis === axisLeft
            val yEdge = if (left) area.left else area.right
            if (axis.drawAxisLine) line(canvas, axis.textColor, yEdge, area.top, yEdge, area.bottom)
            for (y in listOf(yRange.start, yRange.endInclusive)) {
                val py = scale(y, yRange, area.bottom, area.top)
                if (axis.drawGridLines) line(canvas, axis.gridColor, area.left, py, area.right, py)
                paint.color = axis.textColor
                canvas.drawText(axis.label(y), if (left) area.left - text * 2 else area.right + text * 2, py, paint)
            }
            for (set in axisSets) {
                drawSet(canvas, set) { scale(it.x, xRange, area.left, area.right) to scale(it.y, yRange, area.bottom, area.top) }
            }
        }
        // The legend above, the description below
        paint.textAlign = Paint.Align.LEFT
        var legendX = area.left
        for (set in sets) {
            paint.color = set.color
            canvas.drawText(set.label, legendX, text, paint)
            legendX += paint.measureText(set.label) + text
        }
        // Drawn only when the text is not empty. The default here is empty, while the library's
        // default description shows a placeholder label.
        if (description.isEnabled && description.text.isNotEmpty()) {
            paint.color = Color.GRAY
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(description.text, area.right, height - text * 0.2f, paint)
        }
    }

    private fun drawSet(canvas: Canvas, set: ILineDataSet, point: (Entry) -> Pair<Float, Float>) {
        val points = set.entries.map(point)
        points.zipWithNext { a, b -> line(canvas, set.color, a.first, a.second, b.first, b.second) }
        val radius = set.circleRadius * density
        paint.textAlign = Paint.Align.CENTER
        points.forEachIndexed { i, (x, y) ->
            paint.color = set.circleColors.getOrNull(i % set.circleColors.size.coerceAtLeast(1)) ?: set.color
            canvas.drawCircle(x, y, radius, paint)
            if (set.isDrawCircleHoleEnabled) {
                paint.color = Color.WHITE
                canvas.drawCircle(x, y, radius / 2, paint)
            }
            if (set.isDrawValuesEnabled) {
                paint.color = set.color
                canvas.drawText("%.1f".format(set.entries[i].y), x, y - radius - 4 * density, paint)
            }
        }
    }

    private fun line(canvas: Canvas, color: Int, x1: Float, y1: Float, x2: Float, y2: Float) {
        paint.color = color
        paint.strokeWidth = 2 * density
        canvas.drawLine(x1, y1, x2, y2, paint)
    }

    private fun scale(value: Float, range: ClosedFloatingPointRange<Float>, from: Float, to: Float): Float {
        val span = range.endInclusive - range.start
        return if (span == 0f) (from + to) / 2 else from + (value - range.start) / span * (to - from)
    }
}
