/*
 * Publishes the firmware check as a pair: whether to offer new firmware, and whether no device was
 * opened yet. Example: firmware available, dialog setting off and a device opened give (false,
 * false).
 */
package app.ui.main

import app.elrato.security.main.MainViewModel
import app.elrato.security.utils.G

suspend fun MainViewModel.checkFirmware(deviceOpened: Boolean) {
    when {
        !deviceOpened -> isNewFirmwareAvailable().apply {
            firmwareStateLiveData.value = this to true
        }
        else -> isNewFirmwareAvailable().apply {
            // Only true when new firmware exists and the update dialog is switched on; the second
            // element is false here.
            firmwareStateLiveData.value = ((this && G.showUpdateDialog) == true) to false
        }
    }
}
