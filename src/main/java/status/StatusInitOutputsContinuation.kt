package status

import androidx.fragment.app.u0_2
import app.elrato.security.output.Output
import app.elrato.security.status.StatusViewModel
import app.elrato.security.utils.G

suspend fun StatusViewModel.createInitOutputs() {
    val outputs = Output.createInitOutputs()
    val deviceId = u0_2.g(G)
    outputDao.insertAll(deviceId, outputs)
    // outputs gets the same list only after insertAll returns.
    this.outputs.i(outputs)
}
