/*
 * Follows the current device's outputs and posts each list the flow emits to outputs, suspending
 * while collection runs.
 */
package status

import app.elrato.security.output.Output
import app.elrato.security.status.StatusViewModel
import app.elrato.security.utils.G
import kotlinx.coroutines.flow.FlowCollector

suspend fun StatusViewModel.getAllOutputs() {
    val device = G.device
    // A null device.id makes the !! throw before collecting starts.
    outputDao.observeOutputsByDevice(device.id!!).collect(object : FlowCollector<List<Output>> {
        override suspend fun emit(value: List<Output>) {
            outputs.postValue(value)
        }
    })
}
