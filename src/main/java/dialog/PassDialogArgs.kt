/*
 * Rebuilds the dialog's navigation arguments from a Bundle; type is required and device may be
 * absent.
 */
package dialog

import android.os.Bundle
import androidx.navigation.NavArgs
import app.elrato.security.device.Device

/**
 * Arguments of the devicePassDialog destination: the device whose password is asked (null for the
 * app password) and the [type]: "devicePass", "AppPassEnable" or "AppPassDisable".
 */
data class PassDialogArgs(@JvmField val device: Device?, @JvmField val type: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PassDialogArgs {
            // Set before getParcelable, so the Device class can be found while unparceling.
            bundle.classLoader = PassDialogArgs::class.java.classLoader
            // A missing type throws IllegalArgumentException with this message.
            val type = requireNotNull(bundle.getString("type")) { "Required argument \"type\" is missing" }
            return PassDialogArgs(bundle.getParcelable("device"), type)
        }
    }
}
