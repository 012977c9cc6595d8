/*
 * Holds the status screen's data sources and sends its commands. getAllOutputs runs once, on the
 * IO dispatcher, when the view model is created. Each sendRequest wraps its command with the
 * current device's password and posts true to requestSent after G.sendCommand returns.
 */
package app.elrato.security.status

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device.db.DeviceDao
import app.elrato.security.output.Output
import app.elrato.security.utils.G
import di.PreferencesEditor
import di.SmsSender
import di.sendCommand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import l2.OutputDao
import status.StatusDao
import status.getAllOutputs

class StatusViewModel(
    @JvmField val smsSender: SmsSender,
    @JvmField val statusDao: StatusDao,
    @JvmField val prefManager: PreferencesEditor,
    @JvmField val outputDao: OutputDao,
    @JvmField val deviceDao: DeviceDao,
) : ViewModel() {
    @JvmField
    val requestSent = MutableLiveData<Boolean>()
    /** The current device's outputs, as stored. */
    @JvmField
    val outputs = MutableLiveData<List<Output>>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            getAllOutputs()
        }
    }

    /**
     * Sends "*<password>*<command>#" to the current device, e.g. "arm", "disarm", "armstay",
     * "stat" or "out*o1=1".
     */
    fun sendRequest(command: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // With password 1234 and command arm, the text is "*1234*arm#".
            G.sendCommand(smsSender, "*${G.device.password}*$command#")
            // postValue is used because this runs off the main thread; if sendCommand throws,
            // nothing is posted.
            requestSent.postValue(true)
        }
    }
}
