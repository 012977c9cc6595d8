package app.device.db;

import a7.v_2;

import androidx.recyclerview.widget.r_2;

import app.elrato.security.device.Device;
import app.elrato.security.remote.Remote;
import app.elrato.security.zone.Zone;

/**
 * Items passed in must be of the kind selected by type, or the casts below throw
 * ClassCastException.
 */
@SuppressWarnings({"all"})
public final class ItemDiffCallback extends r_2.d_2 {
    // 0 = devices, 1 = remotes, anything else = zones
    public final int type;

    public ItemDiffCallback(int type) {
        super();
        this.type = type;
    }

    // Whole items of the selected kind are passed for comparison.
    @Override
    public boolean a(Object oldItem, Object newItem) {
        switch (type) {
            case 0:
                return v_2.a((Device) oldItem, (Device) newItem);
            case 1:
                return v_2.a((Remote) oldItem, (Remote) newItem);
            default:
                // Any type other than 0 or 1, such as 2 or -1, falls through to Zone.
                return v_2.a((Zone) oldItem, (Zone) newItem);
        }
    }

    // Only the ids are compared here, and other fields play no part.
    @Override
    public boolean b(Object oldItem, Object newItem) {
        switch (type) {
            case 0:
                {
                    Device oldDevice = (Device) oldItem;
                    Device newDevice = (Device) newItem;
                    return v_2.a(oldDevice.getId(), newDevice.getId());
                }
            case 1:
                {
                    Remote oldRemote = (Remote) oldItem;
                    Remote newRemote = (Remote) newItem;
                    return v_2.a(oldRemote.getId(), newRemote.getId());
                }
            default:
                {
                    Zone oldZone = (Zone) oldItem;
                    Zone newZone = (Zone) newItem;
                    return v_2.a(oldZone.getId(), newZone.getId());
                }
        }
    }
}
