/*
 * Device status snapshot; the temp, humidity and signal readings default to null.
 */
package app.elrato.security.status

import androidx.annotation.Keep

/**
 * updatedAt defaults to construction time in epoch milliseconds, and copy keeps the old value.
 */
@Keep
data class Status(
    var id:Long? = null,
    var arm:String? = null,

    var tel:Boolean = false,

    var AC:Boolean = false,
    var SPK:Boolean = false,
    var BAT:Int = 1,
    var out : String = "",
    var OT:String = "",

    var temp: Float? = null,
    var humidity: Float? = null,

    var signal : Int? = null,

    var updatedAt:Long = System.currentTimeMillis()
)
