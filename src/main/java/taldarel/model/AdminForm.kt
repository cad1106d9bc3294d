package taldarel.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import taldarel.shared.helpers.strServerDate

/**
 * A form with its link, signed state and first live date.
 */
data class AdminForm (
    var name: String,
    var url: String,
    var signed: Boolean,
    var first_live_date: String
) : Parcelable {

    /**
     * Date this form went live, based on [first_live_date]; the current date if it can't be parsed.
     */
    val date: Date
        get() = strServerDate(first_live_date) ?: Date()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in this exact order, and createFromParcel reads them back in the same
     * order, so both must change together. signed is sent as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeInt(if (signed) 1 else 0)
        parcel.writeString(first_live_date)
    }

    companion object CREATOR : Parcelable.Creator<AdminForm> {
        /**
         * Each readString()!! throws if the parcel holds a null string in that slot.
         */
        override fun createFromParcel(parcel: Parcel): AdminForm {
            return AdminForm(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AdminForm?> {
            return arrayOfNulls(size)
        }
    }
}
