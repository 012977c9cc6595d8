/*
 * Describes one device output and carries it between Android components as a Parcelable.
 * createInitOutputs builds the default outputs for the current device, and CREATOR reads fields
 * back in the order writeToParcel wrote them.
 */
package app.elrato.security.output

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.elrato.security.utils.G
import app.elrato.security.utils.getDeviceId
import app.device.db.ActiveType
import app.device.db.ConnectionType
import kotlinx.coroutines.delay
import l2.OutputType

@Keep
data class Output(
        val deviceId: Long = 0,
        var name: String   = "",
        var title: String? = "",
        val activeType: ActiveType = ActiveType.INACTIVE,
        var outputType: OutputType = OutputType.PERMANENT
) : Parcelable {

    /**
     * Not a constructor property, so equals, hashCode and copy ignore it; defaults to the creation
     * time in milliseconds.
     */
    var id: Long = (System.currentTimeMillis())

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(deviceId)
        out.writeString(name)
        out.writeString(title)
        // Enums travel by name; valueOf throws on an unknown name.
        out.writeString(activeType.name)
        out.writeString(outputType.name)
        out.writeLong(id)
    }

    override fun describeContents() = 0

    companion object {

        /**
         * A CL device gets four outputs, o1 to o4, any other type just o1; the 10 ms delay keeps
         * their time-based ids distinct.
         */
        suspend fun createInitOutputs(): ArrayList<Output> {
            val count = if (G.device.deviceType == ConnectionType.CL) 4 else 1
            val items = arrayListOf<Output>()
            for (i in 0 until count) {
                delay(10)
                val output = Output(deviceId = (G.getDeviceId()))
                output.name = "o${i + 1}"
                items.add(output)
            }
            return items
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Output> = object : Parcelable.Creator<Output> {
            override fun createFromParcel(input: Parcel): Output = with(input) {
                Output(
                        readLong(),
                        readString()!!,
                        readString(),
                        ActiveType.valueOf(readString()!!),
                        OutputType.valueOf(readString()!!),
                )
                        .apply { id = readLong() }
            }

            override fun newArray(size: Int): Array<Output?> = arrayOfNulls(size)
        }

    }

}
