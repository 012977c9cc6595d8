/*
 * Holds one text message: its sender, body and date as a Long.
 */
package app.elrato.security

import androidx.annotation.Keep

@Keep
data class Sms(
    val sender: String,
    val text: String,
	val date: Long,
)
