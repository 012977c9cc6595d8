package app.device.db;

import app.elrato.security.device.Device;

/**
 * Each callback receives the Device the selection, edit or deletion concerns.
 */
public interface DeviceListener {
    void onDeviceSelected(Device device);

    void onDeviceEdited(Device device);

    void onDeviceDeleted(Device device);
}
