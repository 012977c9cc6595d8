/*
 * Picks the SmsManager for the current panel's SIM subscription and sends a single text, asking
 * for no sent or delivery report.
 */
package di

import android.os.Build
import android.telephony.SmsManager
import app.elrato.security.utils.G
import javax.inject.Inject

/** Sends the app's commands to the panels by SMS, from the SIM chosen for the current panel. */
class SmsSender @Inject constructor() {

    fun sendSms(text: String, number: String) {
        val simId = G.device.simId
        // A simId of 0 or less, or a device below API 22, falls back to the default SIM.
        @Suppress("DEPRECATION")
        val manager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && simId > 0) SmsManager.getSmsManagerForSubscriptionId(simId)
        else SmsManager.getDefault()
        manager.sendTextMessage(number, null, text, null, null)
    }

    fun send(app: G.Companion, text: String) = sendSms(text, app.device.simNumber)
}

/** Sends [command] to the current panel. */
fun G.Companion.sendCommand(smsSender: SmsSender, command: String) = smsSender.send(this, command)
