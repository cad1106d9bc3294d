/*
 * Holds one exercise entry: its media links, its place in a workout and section, its prescription
 * text fields and an optional set result, and it is Serializable so it can be passed whole. The
 * parameters property walks ExerciseParam.allCases and reads each matching property by name
 * through getField, so each ExerciseParam path must match a property name here. setNumber,
 * totalSets and circuit turn nullable or free-text fields into values with fallbacks.
 */
package taldarel.model

import android.text.TextUtils
import java.io.Serializable
import kotlin.reflect.full.memberProperties

data class Exercise(
        var name: String,
        var thumb_url: String,
        var poster_url: String?,
        var video_url: String,
        var has_video: Boolean,
        var position: Int,
        var section: String,
        var section_position: Int,
        var workout: Int,
        var sets: String,
        var reps: String,
        var time: String,
        var tempo: String,
        var intensity: String,
        var rest: String,
        var exercise_id: Int,
        var detail_id: Int,
        var description: Int,
        var exDescription: String?,
        var form_video_url: String?,

        var set_index: Int?,
        var exResults: ExerciseResult?,
        var circuit_connection_state: String?) : Serializable {

        // Reads a property of the receiver by name via reflection; null if no such property exists.
        inline fun <reified T> Any.getField(fieldName: String): T? {
                // The first property with a matching name wins; because T is reified, the cast is
                // checked at run time, so a matching property of another type throws instead of
                // returning null.
                for (prop in this::class.memberProperties) {
                        if (fieldName == prop.name) {
                                return prop.getter.call(this) as T?
                        }
                }
                return null
        }

        // "Label: value" pairs for every non-empty exercise parameter, comma separated.
        val parameters: String
                get() {
                        val arr = mutableListOf<String>()

                        ExerciseParam.allCases.forEach { param: ExerciseParam ->
                                this.getField<String>(param.path)?.let {
                                        // Empty values are left out: with sets "3", reps "10" and
                                        // the rest "", the result is "Sets: 3, Reps: 10".
                                        if (!it.isEmpty()) arr.add(String.format("%s: %s", param.label, it))
                                }
                        }

                        return TextUtils.join(", ", arr)
                }

        val setNumber: Int
                get() {
                        // A missing set index counts as the first set.
                        if(this.set_index == null) return 1
                        return this.set_index!!
                }

        val totalSets: Int
                get() {
                        // Text that is not a whole number, such as "3-4" or "", falls back to a
                        // single set.
                        return this.sets.toIntOrNull() ?: 1
                }

        val circuit: Circuit
                get() {
                        // A null or unrecognized state maps to None.
                        return if(this.circuit_connection_state == Circuit.Start.type) Circuit.Start
                        else if (this.circuit_connection_state == Circuit.Connected.type) Circuit.Connected
                        else if (this.circuit_connection_state == Circuit.End.type) Circuit.End
                        else if (this.circuit_connection_state == Circuit.None.type) Circuit.None
                        else Circuit.None
                }
}
