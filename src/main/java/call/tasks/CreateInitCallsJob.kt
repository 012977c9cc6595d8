package call.tasks

import androidx.fragment.app.u0_2
import app.elrato.security.call.Call
import app.elrato.security.call.CallViewModel
import app.elrato.security.utils.G

class CreateInitCallsJob(
    private val viewModel: CallViewModel
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        viewModel.callDao.insertCalls(
            (0..9).map {
                Call(
                    userId = u0_2.g(G)
                ).apply {
                    name = "c" + String.format("%02d", it + 1)
                }
            }
        )
    }
}
