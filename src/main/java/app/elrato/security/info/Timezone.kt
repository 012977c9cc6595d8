/*
 * Holds one time zone entry; toString returns only its text, so printing or listing it shows that
 * label.
 */
package app.elrato.security.info

import androidx.annotation.Keep

@Keep
data class Timezone(
    val abbr: String,
    val value: String,
    var offset: String,
    val isdst: Boolean,
    val text: String,
    val utc: List<String>
) {
    override fun toString(): String {
        return text
    }
}
