/*
 * Holds a device's zone settings; id sits outside the constructor, so equality and copy ignore it.
 */
package app.elrato.security.zone

import androidx.annotation.Keep
import app.ixledor.ui.SecurityMode
import r2.ZoneType

@Keep
data class Zone(
    val deviceId: Long,
    var name: String? = null,
    var title: String? = null,
    var zoneType: ZoneType = ZoneType.NC,
    var zoneState: SecurityMode = SecurityMode.NORMAL,
    var delayEnable: Boolean = false,
    var dingEnable: Boolean = false,
) {
    var id: Long? = null

    override fun toString(): String {
        // A null name yields a fixed label; otherwise a prefix is followed by the name without its
        // first character, so an empty name throws.
        return if (name == null) "\u0647\u06cc\u0686\u06a9\u062f\u0627\u0645" else "\u0632\u0648\u0646 ${name?.substring(1)}"
    }

    companion object
}
