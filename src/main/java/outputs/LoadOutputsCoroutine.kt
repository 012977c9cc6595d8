/*
 * Keeps outputsLive in step with the database by collecting the current device's output flow for
 * as long as the launching scope lives and posting each list. The class wraps the call as a block
 * that can be launched.
 */
package outputs

import app.elrato.security.output.OutputViewModel
import app.elrato.security.utils.G
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** OutputViewModel's counterpart of status.getAllOutputs: every list of the device's outputs goes to outputsLive. */
suspend fun OutputViewModel.loadOutputs() {
    val device = G.device
    // device.id must be non-null; collect returns only when the flow completes.
    outputDao.observeOutputsByDevice(device.id!!).collect { value ->
        outputsLive.postValue(value)
    }
}

/** The block OutputViewModel launches when it is built. */
class LoadOutputsCoroutine(private val viewModel: OutputViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadOutputs()
}
