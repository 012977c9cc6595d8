/*
 * Deletes the model's remote: it sends a delremote command by SMS, then removes the matching row
 * for the current device.
 */
package remote.data

import app.elrato.security.remote.RemoteViewModel
import app.elrato.security.utils.G
import di.sendCommand

suspend fun remoteViewModelDelete(model: RemoteViewModel) {
    G.sendCommand(smsSender = model.smsSender, command = "*${G.device.password}*delremote*${model.remote!!.name}#")
    model.remoteDao.deleteByIds(G.device.id, model.remote?.id)
}
