// Stands in for MPAndroidChart's Description (the library is not served): the text in a chart's corner.
package com.github.mikephil.charting.components

class Description {
    var text = ""
    var isEnabled = true
}
