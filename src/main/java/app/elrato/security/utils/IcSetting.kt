/*
 * Holds one settings entry and moves it through Android Parcels: writeToParcel flattens the five
 * fields, and the nested creator, exposed as CREATOR, reads them back in the same order to rebuild
 * the object.
 */
package app.elrato.security.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class IcSetting(
    val id: Int,
    val icon: Int,
    val title: String,
    val tag: String,
    val isSwitchable: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(icon)
        out.writeString(title)
        out.writeString(tag)
        // The flag is stored as an int, 1 for true and 0 for false; any nonzero value reads back
        // as true.
        out.writeInt(if (isSwitchable) 1 else 0)
    }

    class IcSettingCreator : Parcelable.Creator<IcSetting> {
        override fun createFromParcel(parcel: Parcel): IcSetting {
            val id: Int = parcel.readInt()
            val icon: Int = parcel.readInt()
            // Title and tag must be non-null, so a null string read here throws.
            val title: String = parcel.readString()!!
            val tag: String = parcel.readString()!!
            val isSwitchable: Boolean = parcel.readInt() != 0
            return IcSetting(id, icon, title, tag, isSwitchable)
        }

        override fun newArray(size: Int): Array<IcSetting?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IcSetting> = IcSettingCreator()
    }
}
