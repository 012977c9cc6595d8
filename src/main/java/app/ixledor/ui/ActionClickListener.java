/*
 * Sends a tap on a row's action button to the listener of the adapter that built the row. The type
 * code picks which adapter and item class to cast to and which callback to call, so type, adapter
 * and item must agree.
 */
package app.ixledor.ui;

import android.view.View;

import app.elrato.security.ixledor.Ixledor;
import app.elrato.security.call.Call;
import app.elrato.security.device.Device;
import app.elrato.security.output.Output;
import adapter.DeviceAdapter;
import l2.OutputAdapter;
import call.tasks.CallAdapter;

public final class ActionClickListener implements View.OnClickListener {
    // 0: ixledor, 1: call, 2: device, otherwise output
    public final int type;
    /**
     * The adapter and item are held as Object and cast only in onClick. A type code that does not
     * match them fails there with a ClassCastException.
     */
    public final Object adapter;
    public final Object item;

    public ActionClickListener(androidx.recyclerview.widget.ListAdapter adapter, Object item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            // On a ixledor row the action button means delete.
            case 0:
                ((IxledorAdapter) adapter).listener.onDelete((Ixledor) item);
                return;
            case 1:
                ((CallAdapter) adapter).listener.onAction((Call) item);
                return;
            // On a device row the action asks for the device to be edited.
            case 2:
                ((DeviceAdapter) adapter).listener.onEditRequested((Device) item);
                return;
            // Any type other than 0, 1 or 2 ends up here.
            default:
                ((OutputAdapter) adapter).listener.onOutputSelected((Output) item);
                return;
        }
    }
}
