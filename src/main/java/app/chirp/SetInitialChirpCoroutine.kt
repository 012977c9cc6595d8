package app.chirp

import app.elrato.security.utils.getDeviceId
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import app.elrato.security.chirp.Chirp
import app.elrato.security.chirp.ChirpViewModel
import app.elrato.security.utils.G

/**
 * Only stores the default record locally; unlike updateChirp, no command is sent.
 */
suspend fun ChirpViewModel.setInitialChirp() {
    val chirp = Chirp(G.getDeviceId())

    chirpDao.insert(chirp)
}

/** The block FragmentLiveDataObserver kind 2 launches when the device has no Chirp row yet. */
class SetInitialChirpCoroutine(private val viewModel: ChirpViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.setInitialChirp()
}
