/*
 * One icon choice (id, tag, icon value); @Keep spares it from code shrinking.
 */
package app.elrato.security.device.add

import androidx.annotation.Keep

@Keep
data class DeviceIcon(
    val id: Int,
    val tag: String,
    val icon: Int,
) {
    companion object
}
