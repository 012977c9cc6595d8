package app.info

import app.elrato.security.info.Info
import app.elrato.security.info.InfoViewModel
import app.elrato.security.utils.G
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun InfoViewModel.createInitInfo() {
    // Throws NullPointerException if the device id is not set yet.
    val id = G.device.id!!
    val info = Info(id)
    infoDao.insertInfo(info)
}

/** The coroutine FragmentLiveDataObserver launches when no Info is stored for the device yet. */
class CreateInitInfoRoutine(private val viewModel: InfoViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.createInitInfo()
}
