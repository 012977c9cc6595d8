package app.device.db;

import app.elrato.security.device.Device;

/**
 * Each callback receives the Device of the row: a long press asks to delete it, a tap opens it, its
 * edit button asks to edit it.
 */
public interface DeviceListener {
    void onDeleteRequested(Device device);

    void onDeviceOpened(Device device);

    void onEditRequested(Device device);
}
