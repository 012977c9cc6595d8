/*
 * Holds one info record, and every field is optional except timezone.
 */
package app.elrato.security.info

import androidx.annotation.Keep

/**
 * Kept through shrinking; timezone defaults to "+3.5".
 */
@Keep
data class Info(
    var id: Long? = null,
    var abbr: String? = null,
    var date: String? = null,
    var time: String? = null,
    var timezone: String = "+3.5"
)
