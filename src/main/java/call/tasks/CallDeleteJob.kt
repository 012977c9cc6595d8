/*
 * Tells the device to delete a contact by SMS, then removes the matching row from the local
 * database.
 */
package call.tasks

import app.elrato.security.call.Call
import app.elrato.security.call.CallViewModel
import app.elrato.security.utils.G
import app.elrato.security.utils.getDeviceId

class CallDeleteJob(
    private val viewModel: CallViewModel
) {
    suspend operator fun invoke() {
        with (viewModel) {
            // The SMS goes first, so if sending throws, the local row stays.
            smsSender.sendSms(
                "*${G.device.password}*delcontact*${call?.name}#",
                G.device.simNumber,
            )
            // Only deviceId, name and id are taken from call. Other fields keep their defaults.
            callDao.delete(
                Call(
                    deviceId = G.getDeviceId(),
                    name = call?.name
                ).apply {
                    // The id is copied from call, so the delete targets the same row the view
                    // model holds.
                    id = call?.id
                }
            )
        }
    }
}
