package app.elrato.security.remote

import androidx.lifecycle.ViewModel
import androidx.lifecycle.s_2
import androidx.lifecycle.viewModelScope
import app.elrato.security.utils.G
import app.device.db.DeviceDao
import j6.k0_2
import kotlinx.coroutines.launch
import remote.data.RemoteDao
import di.SmsSender

class RemoteViewModel(
    private val smsHandler: SmsSender,
    private val remoteDao: RemoteDao,
    private val deviceDao: DeviceDao,
) :
    ViewModel() {
    val reportStatus = s_2<Boolean>()
    var remote: Remote? = null
    var isReporting = false
    fun updateRemoteReport(isEnable: Boolean) {
        viewModelScope.launch(k0_2.b) {
            val pd = G.device.password
            // SMS command: *<password>*rmtrep*<0|1>#
            val setReportCmd = "*$pd*rmtrep*${if (isEnable) 1 else 0}#"
            smsHandler.send(G.instance, setReportCmd)
            val id = G.getDeviceId()
            // Saved only after send returns, so a throw from send skips it; no device reply is
            // read, so this stores the requested state.
            deviceDao.updateReport(id, isEnable)
        }
    }
}
