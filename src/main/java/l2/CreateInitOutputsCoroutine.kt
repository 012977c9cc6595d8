/*
 * Seeds a device's outputs: builds the default list, swaps it in for the device's stored rows in
 * one transaction, then posts it. The class wraps the same call as a block that can be launched.
 */
package l2

import app.elrato.security.output.Output
import app.elrato.security.output.OutputViewModel
import app.elrato.security.utils.G
import app.elrato.security.utils.getDeviceId
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** OutputViewModel's counterpart of status.createInitOutputs: stores the device's first outputs. */
suspend fun OutputViewModel.createInitOutputs() {
    val outputs = Output.createInitOutputs()
    val deviceId = G.getDeviceId()
    // Rows that belong to other devices are left untouched.
    outputDao.replaceOutputs(deviceId, outputs)
    // outputsLive gets the same list only after replaceOutputs returns.
    outputsLive.postValue(outputs)
}

/** The block FragmentObserver kind 6 launches when the device has no outputs yet. */
class CreateInitOutputsCoroutine(private val viewModel: OutputViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.createInitOutputs()
}
