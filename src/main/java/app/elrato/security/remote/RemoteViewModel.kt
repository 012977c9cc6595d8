/*
 * Builds an SMS command holding the password read from G.device and a 0/1 flag, sends it through
 * smsSender on the IO dispatcher, then stores the same flag with deviceDao under the id from
 * getDeviceId; requestSent, remote and isReporting are held for callers and not touched here.
 */
package app.elrato.security.remote

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.elrato.security.utils.G
import app.elrato.security.utils.getDeviceId
import app.device.db.DeviceDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import remote.data.RemoteDao
import di.SmsSender

class RemoteViewModel(
    @JvmField
    val smsSender: SmsSender,
    @JvmField
    val remoteDao: RemoteDao,
    @JvmField
    val deviceDao: DeviceDao,
) :
    ViewModel() {
    @JvmField
    val requestSent = MutableLiveData<Boolean>()
    @JvmField
    var remote: Remote? = null
    @JvmField
    var isReporting = false
    fun updateRemoteReport(isEnable: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val password = G.device.password
            // SMS command: *<password>*rmtrep*<0|1>#
            val setReportCmd = "*$password*rmtrep*${if (isEnable) 1 else 0}#"
            smsSender.send(G, setReportCmd)
            val id = G.getDeviceId()
            // Reached only after send returns, so a send that throws leaves the stored flag
            // unchanged.
            deviceDao.setRemoteReportEnable(id, isEnable)
        }
    }
}
