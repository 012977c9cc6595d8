/*
 * Pairs a SIM id with a charge that starts at zero.
 */
package app.elrato.security.sim

import androidx.annotation.Keep

@Keep
data class Sim (
    val id:Long,

    var charge: Long = 0
)
