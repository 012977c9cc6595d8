package app.sim.dao

import androidx.fragment.app.u0_2
import app.elrato.security.sim.Gsm
import app.elrato.security.sim.SimViewModel
import app.elrato.security.utils.G

/**
 * Builds one Gsm from the u0_2.g result and stores it.
 */
suspend fun SimViewModel.createInitGsm() {
    val device = u0_2.g(G)
    val gsm = Gsm(device)
    gsmDao.insert(gsm)
}
