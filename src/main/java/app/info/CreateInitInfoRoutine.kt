package app.info

import app.elrato.security.info.Info
import app.elrato.security.info.InfoViewModel
import app.elrato.security.utils.G

suspend fun InfoViewModel.createInitInfo() {
    // Throws NullPointerException if the device id is not set yet.
    val id = G.device.id!!
    val info = Info(id)
    infoDao.insertInfo(info)
}
