/*
 * Per-device dialing and reporting settings, with defaults for all fields but deviceId.
 */
package app.elrato.security.sim

import androidx.annotation.Keep

@Keep
data class Gsm(
    val deviceId:Long,
    var remainCode:String="*140#",
    var chargeCode:String="*141*",
    var isReportEnable:Boolean=true,
    var reportTime:Int = 3,
    var callCount:Int=5,
    var countryCode:String="0098",
    var cityCode:String="035"
){
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var id:Long? = null
}
