/*
 * Rebuilds AddDeviceFragmentArgs from a Bundle, reading the device parcel only when its key is
 * present.
 */
package base

import android.os.Bundle
import androidx.navigation.NavArgs
import app.elrato.security.device.Device

/** Arguments of the addDevice destination: the device to edit, or null to add one. */
data class AddDeviceFragmentArgs(val device: Device? = null) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddDeviceFragmentArgs {
            // Setting the app's class loader lets getParcelable create the Device class.
            bundle.classLoader = AddDeviceFragmentArgs::class.java.classLoader
            return AddDeviceFragmentArgs(if (bundle.containsKey("device")) bundle.getParcelable<Device>("device") else null)
        }
    }
}
