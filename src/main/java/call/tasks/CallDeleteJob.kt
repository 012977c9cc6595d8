package call.tasks

import androidx.fragment.app.u0_2
import app.elrato.security.call.Call
import app.elrato.security.call.CallViewModel
import app.elrato.security.utils.G

@Suppress("UNCHECKED_CAST")
class CallDeleteJob(
    private val viewModel: CallViewModel
) {
    suspend operator fun invoke() {
        with (viewModel) {
            smsHandler.sendSms(
                "*${G.device.password}*delcontact*${call?.name}#",
                G.device.simNumber,
            )
            // Only userId, name and id are taken from call. Other fields keep their defaults.
            callDao.delete(
                Call(
                    userId = u0_2.g(G),
                    name = call?.name
                ).apply {
                    id = call?.id
                }
            )
        }
    }
}
