/*
 * Holds a device's ixledor entry and passes it through an Android Parcel. writeToParcel writes the
 * constructor fields and then id, with each enum written as its name. CREATOR reads them back in
 * that same order, rebuilds the enums with valueOf and sets id afterward.
 */
package app.elrato.security.ixledor

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.ixledor.ui.SecurityMode
import app.device.db.ActiveType

@Keep
data class Ixledor(
    val deviceId: Long,
	var name: String? = null,
    var title: String? = null,
	var ixledorState: SecurityMode = SecurityMode.NORMAL,
	var ixledorOption: String = "00",
	var activeType: ActiveType = ActiveType.ACTIVE
): Parcelable
{
	// Declared outside the constructor, so equals and copy ignore it, and the parcel has to carry
	// it separately.
	var id: Long? = null

	companion object CREATOR : Parcelable.Creator<Ixledor> {
		override fun createFromParcel(parcel: Parcel): Ixledor {
			// Reads must follow writeToParcel's order exactly; id is written last, so an edited
			// copy keeps its row.
			return Ixledor(
                parcel.readLong(),
				parcel.readString(),
                parcel.readString(),
                SecurityMode.valueOf(parcel.readString()!!),
				parcel.readString()!!,
				ActiveType.valueOf(parcel.readString()!!)
			)
				.apply { id = parcel.readValue(null) as Long? }
		}

		override fun newArray(size: Int): Array<Ixledor?>
		{
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int { return 0 }

	override fun writeToParcel(out: Parcel, flags: Int)
	{
		out.writeLong(deviceId)
		out.writeString(name)
        out.writeString(title)
		out.writeString(ixledorState.name)
		out.writeString(ixledorOption)
		out.writeString(activeType.name)
		// writeValue accepts null, so an unsaved entry comes back with id still null.
		out.writeValue(id)
	}
}
