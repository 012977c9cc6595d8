/*
 * Describes a phone SIM; toString gives the name the spinner's ArrayAdapter displays.
 */
package app.elrato.security.device.add

import androidx.annotation.Keep

@Keep
data class PhoneSim(
    val id: Int,
    val name: String,
    val subscriptionId: Int
) {
    override fun toString(): String {
        return name
    }
}
