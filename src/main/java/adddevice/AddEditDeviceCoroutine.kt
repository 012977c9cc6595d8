package adddevice

import app.elrato.security.device.Device
import app.elrato.security.device.add.AddDeviceViewModel
import app.elrato.security.utils.G
import di.Resource
import app.device.db.ActiveType

class AddEditDeviceCoroutine {

    private val device: Device
    private val model: AddDeviceViewModel
    private val simChanged: Boolean

    suspend operator fun invoke() {
        try {
            // Any empty required field stops here, before the insert, the save or the SMS, and
            // reports an error.
            if (device.name.isEmpty() || device.simNumber.isEmpty() || device.password.isEmpty()) {
                model.insertResult.postValue(Resource.Error("لطفاٌ مقادیر لازم را وارد کنید"))

                return
            }

            model.insertResult.postValue(Resource.Loading<Long>())

            if (simChanged) {
                // A new device, or one whose number, SIM or password changed, is stored inactive;
                // other edits keep their activeType.
                device.activeType = ActiveType.INACTIVE;
            }

            val id = model.deviceDao.insert(device)
            // The id from the insert is copied onto the device before it becomes G.device, so the current
            // copy carries it.
            device.id = id
            G.device = device

            if (simChanged) {
                val sim = device.simNumber
                val clientPass = device.password

                // Registration SMS sent to the device
                model.smsSender.sendSms("*" + clientPass + "*reg#", sim)
            }

            model.insertResult.postValue(Resource.Success(id))
        } catch (ex: Exception) {
            model.insertResult.postValue(Resource.Error(ex.message))
        }
    }

    constructor(device: Device, model: AddDeviceViewModel, simChanged: Boolean) {
        this.device = device
        this.model = model
        this.simChanged = simChanged
    }
}

/** Saves [device] (new, or edited when it has an id); [simChanged]: its number, SIM or password changed. */
suspend fun AddDeviceViewModel.saveDevice(device: Device, simChanged: Boolean) = AddEditDeviceCoroutine(device, this, simChanged)()
