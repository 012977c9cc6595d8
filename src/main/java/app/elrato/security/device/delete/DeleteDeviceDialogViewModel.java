/*
 * Gives the delete-device dialog a ViewModel that keeps its injected DeviceDao across
 * configuration changes, and rejects a null DAO at construction.
 */
package app.elrato.security.device.delete;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.device.db.DeviceDao;

public final class DeleteDeviceDialogViewModel extends ViewModel {
    public final DeviceDao deviceDao;

    public DeleteDeviceDialogViewModel(DeviceDao deviceDao) {
        super();
        Intrinsics.checkNotNullParameter(deviceDao, "deviceDao");
        this.deviceDao = deviceDao;
    }
}
