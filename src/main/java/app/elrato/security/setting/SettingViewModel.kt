package app.elrato.security.setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.s_2
import androidx.lifecycle.viewModelScope
import app.elrato.security.utils.G
import j6.k0_2
import kotlinx.coroutines.launch
import setting.SettingDao
import app.sim.dao.SimDao
import di.SmsSender

class SettingViewModel(
    private val settingDao: SettingDao, private val smsHandler: SmsSender, private val simDao: SimDao, app: Application
) : AndroidViewModel(app) {
    val settingsLoaded = s_2<Boolean>()
    val speakerStatus = s_2<Boolean>()
    var alarmPosition = 0
    var dingDongPosition = 0
    var reportPosition = 0
    var delayPosition = 0
    fun updateAlarmTime() {
        viewModelScope.launch(k0_2.b) {
            val pd = G.device.password
            // alarmPosition must be 0..20; an out-of-range index throws here, before any SMS or
            // save. Position 4 sends "*<password>*alp*60#".
            val time = Setting.getAlarmRange()[alarmPosition]
            val updatedSetting = "*$pd*alp*$time#"
            smsHandler.send(G.instance, updatedSetting)
            settingDao.updateAlarmTime(G.device.id, time)
        }
    }

    fun updateDelayTime() {
        viewModelScope.launch(k0_2.b) {
            val pd = G.device.password
            // delayPosition must be 0..12; position 3 gives 30 and "*<password>*dlp*30#".
            val time = Setting.getDelayRange()[delayPosition]
            val updatedSetting = "*$pd*dlp*$time#"
            smsHandler.send(G.instance, updatedSetting)
            settingDao.updateDelayTime(G.device.id, time)
        }
    }


    fun updateDingDongSetting(isEnable: Boolean) {
        viewModelScope.launch(k0_2.b) {
            val pd = G.device.password
            val updatedSetting = "*$pd*ding*${if (isEnable) 1 else 0}#"
            smsHandler.send(G.instance, updatedSetting)
            settingDao.updateDingDongEnable(G.device.id, isEnable)
        }
    }

    fun updateSpeakerSetting(isEnable: Boolean) {
        viewModelScope.launch(k0_2.b) {
            val pd = G.device.password
            val updatedSetting = "*$pd*speaker*${if (isEnable) 1 else 0}#"
            smsHandler.send(G.instance, updatedSetting)
            settingDao.updateSpeakerEnable(G.device.id, isEnable)
        }

    }

    fun updateReportSetting(isEnable: Boolean) {
        viewModelScope.launch(k0_2.b) {
            val pd = G.device.password
            // Despite the method name, this sends the delay command and stores the delay flag.
            val updatedSetting = "*$pd*delay*${if (isEnable) 1 else 0}#"
            smsHandler.send(G.instance, updatedSetting)
            settingDao.updateDelayEnable(G.device.id, isEnable)
        }
    }

    fun getDeviceSetting() {
        viewModelScope.launch(k0_2.b) {
            val password = G.device.password
            smsHandler.send(
                G.instance, "*$password*setting#"
            )
            // Set once the request is sent; no reply from the device has been read at this point.
            settingsLoaded.i(true)
        }
    }

    fun setInitSettings() {
        viewModelScope.launch(k0_2.b) {
            // Stores defaults only: alarm 150, delay 60, all flags off; nothing is sent to the
            // device.
            val deviceSetting = Setting(
                id = G.getDeviceId()
            )

            settingDao.insertSetting(deviceSetting)
        }

    }

}
