/*
 * Sends an edited call entry to the device as a setcontact SMS, saves it locally and signals the
 * dialog through submitResult. Any exception stops the remaining steps.
 */
package call.tasks

import app.elrato.security.call.Call
import app.elrato.security.call.RemoteCallDialogViewModel
import app.elrato.security.utils.G
import di.encodeHexUtf16

class RemoteCallUpdateJob(
    private val viewModel: RemoteCallDialogViewModel,
    private val call: Call,
) {
    suspend operator fun invoke() {
        with (viewModel) {
            try {
                // The SMS and call flags are packed as two adjacent digits, so SMS on and call off
                // gives 10.
                smsSender.sendSms(
                    "*${G.device.password}*setcontact*${call.name}=${call.number}," +
                            "${if (call.smsIsEnable) 1 else 0}${if (call.callIsEnable) 1 else 0}," +
                            "${call.title?.encodeHexUtf16() ?: ""}#",
                    G.device.simNumber,
                )

                callDao.update(call)

                submitResult.postValue(true)
            } catch (e: Exception) {
                // failures while sending or saving are ignored
            }
        }
    }
}
