/*
 * Saves an edited remote: it sends the device a setremote command through the model's SMS sender,
 * updates the stored row, then posts isSaved as true.
 */
package remote.data

import app.elrato.security.remote.AddEditRemoteDialogViewModel
import app.elrato.security.remote.Remote
import app.elrato.security.utils.G
import di.sendCommand
import di.encodeHexUtf16

suspend fun addEditRemoteUpdate(model: AddEditRemoteDialogViewModel, remote: Remote) {
    // A null title becomes an empty last field, so the comma-separated layout stays intact.
    G.sendCommand(smsSender = model.smsSender,
        command = "*${G.device.password}*setremote*${remote.name}=${remote.mobile},${remote.value},${remote.title?.encodeHexUtf16() ?: ""}#")
    model.remoteDao.update(remote)
    model.isSaved.postValue(true)
}

suspend fun AddEditRemoteDialogViewModel.saveRemote(remote: Remote) = addEditRemoteUpdate(this, remote)
