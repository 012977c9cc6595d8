package app.sim.dao

import app.elrato.security.utils.getDeviceId
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.elrato.security.sim.Gsm
import app.elrato.security.sim.SimViewModel
import app.elrato.security.utils.G

/**
 * Builds one Gsm from the G.getDeviceId result and stores it.
 */
suspend fun SimViewModel.createInitGsm() {
    val deviceId = G.getDeviceId()
    val gsm = Gsm(deviceId)
    // The row takes the device's id, as parseGsm gives a reply's row, so the reply replaces it.
    gsm.id = deviceId
    gsmDao.insert(gsm)
}

/** The block ChangeObserver kind 10 launches when the device has no Gsm row yet. */
class CreateInitGsmContinuation(private val viewModel: SimViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.createInitGsm()
}
