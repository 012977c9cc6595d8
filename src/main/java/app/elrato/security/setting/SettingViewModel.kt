/*
 * Each setter builds an SMS command from the password read from G.device and a value, sends it
 * with smsSender on the IO dispatcher, then stores that value through settingDao under
 * G.device.id. The alarm and delay setters take their value from the matching Setting range at
 * alarmPosition or delayPosition, so callers must set those fields before calling; the pending
 * positions are held for callers and not read here. getDeviceSetting only sends a query and posts
 * true to settingsRequested, while setInitSettings inserts a Setting with default values.
 */
package app.elrato.security.setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.elrato.security.utils.G
import app.elrato.security.utils.getDeviceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import setting.SettingDao
import setting.insertSetting
import setting.updateAlarmTime
import setting.updateDelayEnable
import setting.updateDelayTime
import setting.updateDingDongEnable
import setting.updateSpeakerEnable
import app.sim.dao.SimDao
import di.SmsSender

class SettingViewModel(
    @JvmField val settingDao: SettingDao, @JvmField val smsSender: SmsSender, @JvmField val simDao: SimDao, app: Application
) : AndroidViewModel(app) {
    @JvmField
    val settingsRequested = MutableLiveData<Boolean>()
    @JvmField
    val requestSent = MutableLiveData<Boolean>()
    @JvmField
    var alarmPosition = 0
    @JvmField
    var pendingDelayPosition = 0
    @JvmField
    var pendingAlarmPosition = 0
    @JvmField
    var delayPosition = 0
    fun updateAlarmTime() {
        viewModelScope.launch(Dispatchers.IO) {
            val password = G.device.password
            // alarmPosition must lie in 0..20 or the lookup throws; for example 10 gives 150 and
            // the command *<password>*alp*150#.
            val time = Setting.getAlarmRange()[alarmPosition]
            val command = "*$password*alp*$time#"
            smsSender.send(G, command)
            // Saved only after send returns, so a send that throws leaves the stored time
            // unchanged.
            settingDao.updateAlarmTime(G.device.id, time)
        }
    }

    fun updateDelayTime() {
        viewModelScope.launch(Dispatchers.IO) {
            val password = G.device.password
            // delayPosition must lie in 0..12 or the lookup throws; for example 6 gives 60.
            val time = Setting.getDelayRange()[delayPosition]
            val command = "*$password*dlp*$time#"
            smsSender.send(G, command)
            settingDao.updateDelayTime(G.device.id, time)
        }
    }


    fun updateDingDongSetting(isEnable: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val password = G.device.password
            val command = "*$password*ding*${if (isEnable) 1 else 0}#"
            smsSender.send(G, command)
            settingDao.updateDingDongEnable(G.device.id, isEnable)
        }
    }

    fun updateSpeakerSetting(isEnable: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val password = G.device.password
            val command = "*$password*speaker*${if (isEnable) 1 else 0}#"
            smsSender.send(G, command)
            settingDao.updateSpeakerEnable(G.device.id, isEnable)
        }

    }

    fun updateDelaySetting(isEnable: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val password = G.device.password
            // Sends the delay command and stores the delay flag.
            val command = "*$password*delay*${if (isEnable) 1 else 0}#"
            smsSender.send(G, command)
            settingDao.updateDelayEnable(G.device.id, isEnable)
        }
    }

    fun getDeviceSetting() {
        viewModelScope.launch(Dispatchers.IO) {
            val password = G.device.password
            smsSender.send(
                G, "*$password*setting#"
            )
            // postValue is used because this runs off the main thread; the device's reply is not
            // read here.
            settingsRequested.postValue(true)
        }
    }

    fun setInitSettings() {
        viewModelScope.launch(Dispatchers.IO) {
            // Only id is given, so the row takes the data class defaults: speaker, ding-dong and
            // delay off, alarm 150, delay 60.
            val deviceSetting = Setting(
                id = G.getDeviceId()
            )

            settingDao.insertSetting(deviceSetting)
        }

    }

}
