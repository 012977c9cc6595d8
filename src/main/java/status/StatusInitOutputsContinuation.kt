package status

import app.elrato.security.output.Output
import app.elrato.security.status.StatusViewModel
import app.elrato.security.utils.G
import app.elrato.security.utils.getDeviceId

suspend fun StatusViewModel.createInitOutputs() {
    val outputs = Output.createInitOutputs()
    val deviceId = G.getDeviceId()
    outputDao.replaceOutputs(deviceId, outputs)
    // outputs gets the same list only after replaceOutputs returns.
    this.outputs.postValue(outputs)
}
