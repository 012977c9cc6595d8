/*
 * Backs the main screen with app-password and firmware-update state. On construction it copies
 * saved preferences into appPassEnabledLiveData and G.showUpdateDialog. setAppPass writes the
 * password settings and mirrors them into LiveData. The firmware check fetches the latest number,
 * stores it in G.pendingFirmware and compares it with G.device's number, and requestFirmwareUpdate
 * sends the command through smsSender.
 */
package app.elrato.security.main

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import api.ApiService
import app.elrato.security.utils.G
import di.PreferencesEditor
import di.SmsSender
import di.sendCommand
import lock.AppPassType
import retrofit2.Retrofit

class MainViewModel(
        @JvmField val prefManager: PreferencesEditor, private val smsSender: SmsSender,
        application: Application
) : AndroidViewModel(application) {

    val appPassLiveData = MutableLiveData<String>()
    val appPassEnabledLiveData = MutableLiveData(false)
    val firmwareStateLiveData = MutableLiveData(Pair(false, false))
    var label: CharSequence? = null
    @JvmField
    var appPassChanged: Boolean = false

    companion object {

        /**
         * A missing or non-numeric current firmware counts as 0 and a failed fetch gives -1, so a
         * failure never reports an update; e.g. current "12" and latest 15 gives true.
         */
        suspend fun isNewFirmwareAvailable(model: MainViewModel): Boolean {
            val currentFirmware = G.device.firmware?.toIntOrNull() ?: 0
            val latestFirmware = model.checkDeviceFirmware()
            Log.e("HSH", "$currentFirmware , $latestFirmware")
            return latestFirmware > currentFirmware
        }

    }

    /**
     * Runs once per instance; in this class only setAppPass changes these values afterwards.
     */
    init {
        appPassEnabledLiveData.setValue(prefManager.preferences.getBoolean("AppPassEnable", false))
        G.showUpdateDialog = prefManager.preferences.getBoolean("SHOW_UPDATE_DIALOG", true)
    }

    /** Asks the firmware server for the latest firmware number of this device model; -1 on failure. */
    suspend fun checkDeviceFirmware(): Int {
        // A new Retrofit client is built on every call, and a network error or a non-integer reply
        // both end in the catch, so G.pendingFirmware changes only on success.
        return try {
            // A run may point at another server, e.g. stubs/update-server on this machine.
            val retrofit = Retrofit.Builder().baseUrl(System.getProperty("update.server", "https://fw.update-server.example/")).build()
            val api = retrofit.create(ApiService::class.java)
            val response = api.getVersion(G.device.model ?: "")
            val latestFirmware = response.string().toInt()
            G.pendingFirmware = latestFirmware
            latestFirmware
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * Must run on the main thread, as LiveData.setValue requires it. Only type 1 also stores and
     * publishes the default password 1234.
     */
    fun setAppPass(appPass: Int) {
        appPassChanged = true
        appPassEnabledLiveData.setValue(true)
        prefManager.preferences.edit().putBoolean("AppPassEnable", true).apply()
        prefManager.preferences.edit().putString("AppPassType", AppPassType.nameOf(appPass)).apply()
        if (appPass == 1) {
            prefManager.preferences.edit().putString("AppPass", "1234").apply()
            appPassLiveData.setValue("1234")
        }
    }

    /**
     * Empty when no type has been saved yet.
     */
    fun getAppPassType(): String = prefManager.preferences.getString("AppPassType", "")!!

    /** The firmware check for this view model (the update routine's form). */
    suspend fun isNewFirmwareAvailable(): Boolean = Companion.isNewFirmwareAvailable(this)

    /** Tells the opened device to update its firmware (it answers "update!" when done). */
    fun requestFirmwareUpdate() = G.sendCommand(smsSender, "*" + G.device.password + "*update#")

}
