/*
 * Seeds the local database with ten default call entries for the current device in one insertCalls
 * call.
 */
package call.tasks

import app.elrato.security.call.Call
import app.elrato.security.call.CallViewModel
import app.elrato.security.utils.G
import app.elrato.security.utils.getDeviceId

class CreateInitCallsJob(
    private val viewModel: CallViewModel
) {
    suspend operator fun invoke() {
        viewModel.callDao.insertCalls(
            (0..9).map {
                Call(
                    deviceId = G.getDeviceId()
                ).apply {
                    // Indexes 0 to 9 become c01 to c10, because %02d pads each number to two
                    // digits.
                    name = "c" + String.format("%02d", it + 1)
                }
            }
        )
    }
}
