package setting

import androidx.fragment.app.u0_2
import app.elrato.security.setting.SettingViewModel
import app.elrato.security.sim.Sim
import app.elrato.security.utils.G

suspend fun SettingViewModel.setInitialSim() {
    // The device value from u0_2.g is passed unchanged into Sim.
    val device = u0_2.g(G)
    val sim = Sim(device)
    simDao.insert(sim)
}
