package app.elrato.security.sim

import androidx.annotation.Keep

/**
 * Declared outside the constructor, so equals, hashCode and copy ignore id.
 */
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
    var id:Long? = null
}
