// Stands in for MPAndroidChart's Entry (the library is not served): one point of a line.
package com.github.mikephil.charting.data

open class Entry(var x: Float, var y: Float)
