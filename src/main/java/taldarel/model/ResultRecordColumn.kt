/*
 * Describes one measurement column of a tracked result and maps its units_id to the kind of input
 * a value in that column takes.
 */
package taldarel.model

import java.io.Serializable

data class ResultRecordColumn(
        var id: String,
        var name: String,
        var units_id: String,
        var units: String,
        var order_pos: String): Serializable {
    val unitType: ResultUnitInputType get() {

        // Compares units_id with each ResultUnit's unit in order, so the first match wins; an id
        // matching none falls back to string input, as bandStrength and other do.
        val type: ResultUnitInputType = when (units_id) {
            ResultUnit.kgs.unit -> ResultUnitInputType.decimal
            ResultUnit.reps.unit -> ResultUnitInputType.int
            ResultUnit.time.unit -> ResultUnitInputType.time
            ResultUnit.ltrs.unit -> ResultUnitInputType.decimal
            ResultUnit.mm.unit -> ResultUnitInputType.decimal
            ResultUnit.prcnt.unit -> ResultUnitInputType.decimal
            ResultUnit.risers.unit -> ResultUnitInputType.int
            ResultUnit.meters.unit -> ResultUnitInputType.decimal
            ResultUnit.bandStrength.unit -> ResultUnitInputType.string
            ResultUnit.degrees.unit -> ResultUnitInputType.decimal
            ResultUnit.other.unit -> ResultUnitInputType.string
            else -> ResultUnitInputType.string
        }

        return type
    }
}
