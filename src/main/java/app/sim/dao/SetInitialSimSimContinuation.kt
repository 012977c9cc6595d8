package app.sim.dao

import androidx.fragment.app.u0_2
import app.elrato.security.sim.Sim
import app.elrato.security.sim.SimViewModel
import app.elrato.security.utils.G

suspend fun SimViewModel.setInitialSim() {
    // Same steps as the SettingViewModel version, but stored through this simDao.
    val device = u0_2.g(G)
    val sim = Sim(device)
    simDao.insert(sim)
}
