package app.sim.dao

import app.elrato.security.utils.getDeviceId
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.elrato.security.sim.Sim
import app.elrato.security.sim.SimViewModel
import app.elrato.security.utils.G

suspend fun SimViewModel.setInitialSim() {
    // Same steps as the SettingViewModel version, but stored through this simDao.
    val deviceId = G.getDeviceId()
    val sim = Sim(deviceId)
    simDao.insert(sim)
}

/** The block FragmentLiveDataObserver kind 7 launches when the device has no Sim row yet. */
class SetInitialSimSimContinuation(private val viewModel: SimViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.setInitialSim()
}
