/*
 * Extends HomeViewModel with device deletion, run on the IO dispatcher in viewModelScope, so the
 * work leaves the main thread and stops if the view model is cleared.
 */
package app.elrato.security.device.home

import androidx.lifecycle.viewModelScope
import app.elrato.security.device.Device
import di.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Deletes a device the user confirmed, with its outputs, and posts the number of deleted devices
 * (or the error) to statusResult.
 */
fun HomeViewModel.deleteDevice(device: Device) {
    viewModelScope.launch(Dispatchers.IO) {
        try {
            val count = deviceDao.delete(device)
            // Runs only after the device row was deleted, and only when the device has an id.
            device.id?.let { outputDao.deleteOutputsByDevice(it) }
            statusResult.postValue(Resource.Success(count))
        } catch (e: Exception) {
            statusResult.postValue(Resource.Error(e.message ?: e.toString()))
        }
    }
}
