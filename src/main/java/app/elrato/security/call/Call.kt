/*
 * Holds one call entry's settings for a device and turns it into a Parcel and back, so it can be
 * passed between Android components. writeToParcel and CallCreator.createFromParcel must agree
 * field by field, and id is set on the rebuilt object after construction.
 */
package app.elrato.security.call

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Call(

  val deviceId: Long,

  var number: String = "",

  var name: String? = null,

  var title: String = "",

  var smsIsEnable: Boolean = false,

  var callIsEnable: Boolean = false,


  ) : Parcelable {

  /**
   * Declared outside the constructor, so the data-class equals, hashCode, toString and copy ignore
   * it, and a copy() starts with id null.
   */
  var id: Long? = null

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Field order must match the reads in createFromParcel. id is written last, so an edited copy
   * keeps its row.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.run {
      writeLong(deviceId)
      writeString(number)
      writeString(name)
      writeString(title)
      // Booleans travel as 1 or 0; reading treats any non-zero value as true.
      writeInt(if (smsIsEnable) 1 else 0)
      writeInt(if (callIsEnable) 1 else 0)
      // writeValue tags the type, so a null id survives the round trip.
      writeValue(id)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Call> = CallCreator()
  }

  class CallCreator : Parcelable.Creator<Call> {

    override fun createFromParcel(parcel: Parcel): Call = parcel.run {
      Call(
        readLong(),
        readString()!!,
        readString(),
        readString()!!,
        readInt() != 0,
        readInt() != 0,

      )
        .apply { id = readValue(null) as Long? }
    }

    override fun newArray(size: Int): Array<Call?> = arrayOfNulls(size)

  }
}
