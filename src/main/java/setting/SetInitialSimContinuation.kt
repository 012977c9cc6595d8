package setting

import app.elrato.security.utils.getDeviceId
import app.elrato.security.setting.SettingViewModel
import app.elrato.security.sim.Sim
import app.sim.dao.insert
import app.elrato.security.utils.G
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun SettingViewModel.setInitialSim() {
    // The device value from G.getDeviceId is passed unchanged into Sim.
    val deviceId = G.getDeviceId()
    val sim = Sim(deviceId)
    simDao.insert(sim)
}

/** The block FragmentLiveDataObserver kind 6 launches when the device has no Sim row yet. */
class SetInitialSimContinuation(private val viewModel: SettingViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.setInitialSim()
}
