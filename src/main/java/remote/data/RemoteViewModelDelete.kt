package remote.data

import app.elrato.security.remote.RemoteViewModel
import app.elrato.security.utils.G
import commands.send

suspend fun remoteViewModelDelete(model: RemoteViewModel) {
    // A null remote throws here, before anything is sent or deleted.
    G.send(smsSender = model.smsHandler, command = "*${G.device.password}*delremote*${model.remote!!.name}#")
    model.remoteDao.deleteByIds(G.device.id, model.remote?.id)
}
