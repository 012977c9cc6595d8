/*
 * Sends a tap on a whole row to the listener of the adapter that built it, casting by type code to
 * the ixledor or the device adapter.
 */
package app.ixledor.ui;

import android.view.View;

import app.elrato.security.ixledor.Ixledor;
import app.elrato.security.device.Device;
import adapter.DeviceAdapter;

public final class ItemClickListener implements View.OnClickListener {
    // 0: ixledor row, otherwise device row
    public final int type;
    public final Object adapter;
    public final Object item;

    public ItemClickListener(androidx.recyclerview.widget.ListAdapter adapter, Object item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            // A tap on a ixledor row opens it for editing.
            case 0:
                ((IxledorAdapter) adapter).listener.onEdit((Ixledor) item);
                return;
            // Any type other than 0 is cast to DeviceAdapter and Device, so a mismatched adapter
            // fails here.
            default:
                ((DeviceAdapter) adapter).listener.onDeviceOpened((Device) item);
                return;
        }
    }
}
