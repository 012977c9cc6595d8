package app.chirp

import androidx.fragment.app.u0_2

import app.elrato.security.chirp.Chirp
import app.elrato.security.chirp.ChirpViewModel
import app.elrato.security.utils.G

/**
 * Only stores the default record locally; unlike updateChirp, no command is sent.
 */
suspend fun ChirpViewModel.setInitialChirp() {
    val chirp = Chirp(u0_2.g(G))

    chirpDao.insert(chirp)
}
