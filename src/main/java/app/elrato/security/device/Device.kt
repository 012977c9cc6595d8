/*
 * Carries one device's SIM, login, identity and status details as a Parcelable data class so it
 * can be passed between Android components. writeToParcel and createFromParcel must handle the
 * same fields in the same order. Booleans travel as 0/1 ints, enums travel by name, and adminType
 * sits behind a 0/1 presence flag.
 */
package app.elrato.security.device

import admin.tasks.AdminType
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.device.db.ActiveType
import app.device.db.ConnectionType

@Keep
data class Device(
    val name: String,
    val simNumber: String,
    val type: Int,
    val password: String,
    val isSavePassword: Boolean = false,
    val simId: Int = 0,
    var activeType: ActiveType = ActiveType.INACTIVE,
    var model: String? = null,
    var serial: String? = null,
    var firmware: String? = null,
    var IMEI: String? = null,
    var adminType: AdminType? = AdminType.ADMIN,
    var controlledBy: String? = null,
    var isEnable: Boolean = false,
    var remoteReportEnable: Boolean = false,
) : Parcelable {


    /**
     * Declared outside the constructor, so id is never written to the parcel and is null after
     * createFromParcel. It is also left out of equals, hashCode and copy.
     */
    var id: Long? = null

    val deviceType: ConnectionType get() {
        // Case-insensitive substring test: model "XCL-200" gives CL, while a null model or "AP1"
        // gives AP.
        return if (model?.lowercase()?.contains("cl") == true) ConnectionType.CL else ConnectionType.AP
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(simNumber)
        parcel.writeInt(type)
        parcel.writeString(password)
        parcel.writeInt(if (isSavePassword) 1 else 0)
        parcel.writeInt(simId)
        parcel.writeString(activeType.name)
        parcel.writeString(model)
        parcel.writeString(serial)
        parcel.writeString(firmware)
        parcel.writeString(IMEI)
        // The flag goes first so the reader knows whether a name string follows; a null adminType
        // writes only the 0.
        if (adminType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(adminType?.name)
        }
        parcel.writeString(controlledBy)
        parcel.writeInt(if (isEnable) 1 else 0)
        parcel.writeInt(if (remoteReportEnable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Device> {
        override fun createFromParcel(parcel: Parcel): Device {
            // Arguments follow the write order exactly. ActiveType.valueOf and AdminType.valueOf
            // throw if the stored name matches no constant.
            return Device(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                ActiveType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AdminType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Device?> {
            return arrayOfNulls(size)
        }
    }
}
