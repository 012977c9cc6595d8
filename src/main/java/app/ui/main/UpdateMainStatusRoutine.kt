package app.ui.main

import app.elrato.security.main.MainViewModel
import app.elrato.security.utils.G

suspend fun MainViewModel.update(includeStored: Boolean) {
    when {
        !includeStored -> isNewFirmwareAvailable().apply {
            appPassStateLiveData.value = this to true
        }
        else -> isNewFirmwareAvailable().apply {
            // Only true when new firmware exists and it is the first launch; the second element is
            // false here.
            appPassStateLiveData.value = ((this && G.firstLaunch) == true) to false
        }
    }
}
