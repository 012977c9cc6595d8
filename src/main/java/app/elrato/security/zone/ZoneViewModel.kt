/*
 * Backs the zone screen and runs all its database and SMS work on the IO dispatcher inside
 * viewModelScope, so pending work is cancelled when the view model is cleared. It loads the stored
 * zones when created. The fragment sets pendingZone or a saved index before calling a save method,
 * and each save helper receives the whole view model. requestSent is posted after every command.
 */
package app.elrato.security.zone

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.elrato.security.utils.G
import di.SmsSender
import di.sendCommand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import r2.ZoneDao
import r2.getAll
import r2.updateDelayZone
import r2.updateDingZone
import r2.updateZone

class ZoneViewModel(
    @JvmField val smsSender: SmsSender, @JvmField val zoneDao: ZoneDao
) : ViewModel() {
    /** The current device's zones, as stored. */
    @JvmField
    val zones = MutableLiveData<List<Zone>>()
    /**
     * Written with postValue because the coroutines run off the main thread, where setValue is not
     * allowed.
     */
    @JvmField
    val requestSent = MutableLiveData<Boolean>()
    /** Spinner positions (0 = none, n = zone n) of the delay and the ding-dong zone. */
    @JvmField
    var savedDelayIndex = 0
    @JvmField
    var savedDingDongIndex = 0
    /** The zone whose edit waits for the user's confirmation. */
    @JvmField
    var pendingZone: Zone? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            getAll(this@ZoneViewModel)
        }
    }

    /** Asks the device for its zones; its reply starts with "zonesetting". */
    fun getZoneSettings() {
        viewModelScope.launch(Dispatchers.IO) {
            // Example: a device password of 1234 sends *1234*zonesetting#. G.device must already
            // be set.
            G.sendCommand(smsSender, "*" + G.device.password + "*zonesetting#")
            requestSent.postValue(true)
        }
    }

    fun saveZone() {
        viewModelScope.launch(Dispatchers.IO) {
            updateZone(this@ZoneViewModel)
            requestSent.postValue(true)
        }
    }

    fun saveDelayZone() {
        viewModelScope.launch(Dispatchers.IO) {
            updateDelayZone(this@ZoneViewModel)
            requestSent.postValue(true)
        }
    }

    fun saveDingZone() {
        viewModelScope.launch(Dispatchers.IO) {
            updateDingZone(this@ZoneViewModel)
            requestSent.postValue(true)
        }
    }
}
