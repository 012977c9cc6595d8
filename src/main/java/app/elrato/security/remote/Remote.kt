/*
 * Holds one remote's owning device, name, title, mobile and packed value. It is Parcelable so it
 * can travel as a navigation argument into the add/edit dialog. The parcel is written and read
 * field by field in one fixed order, and the two methods must stay in step.
 */
package app.elrato.security.remote

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Remote(
    val deviceId: Long,
    var name: String? = null,
    var title: String? = null,
    var mobile: String? = null,
    var value: String? = "0"
) : Parcelable {

    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it; it is
     * written to the parcel last.
     */
    var id: Long? = null

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(deviceId)
            writeString(name)
            writeString(title)
            writeString(mobile)
            writeString(value)
            // writeValue records a type marker, so a null id survives the round trip. A plain
            // writeLong could not carry null.
            writeValue(id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Remote> {
        override fun createFromParcel(parcel: Parcel): Remote {
            return Remote(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
                .apply { id = parcel.readValue(null) as Long? }
        }

        override fun newArray(size: Int): Array<Remote?> {
            return arrayOfNulls(size)
        }
    }
}
