/*
 * Tells RecyclerView's DiffUtil whether two list items are the same entry and whether their
 * contents match, for lists of Device, Remote or Zone, chosen by the int passed at construction.
 * Identity compares ids, and contents use null-safe equals.
 */
package app.device.db;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import app.elrato.security.device.Device;
import app.elrato.security.remote.Remote;
import app.elrato.security.zone.Zone;

@SuppressWarnings({"all"})
public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    // 0 = devices, 1 = remotes, anything else = zones
    public final int type;

    public ItemDiffCallback(int type) {
        super();
        this.type = type;
    }

    // Compares whole objects with null-safe equals; the cast for the configured type throws if the
    // list holds another type.
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (type) {
            case 0:
                return Intrinsics.areEqual((Device) oldItem, (Device) newItem);
            case 1:
                return Intrinsics.areEqual((Remote) oldItem, (Remote) newItem);
            default:
                return Intrinsics.areEqual((Zone) oldItem, (Zone) newItem);
        }
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Compares ids only, so an edited item that keeps its id counts as the same entry and then
        // goes to areContentsTheSame(); two null ids count as equal.
        switch (type) {
            case 0:
                {
                    Device oldDevice = (Device) oldItem;
                    Device newDevice = (Device) newItem;
                    return Intrinsics.areEqual(oldDevice.getId(), newDevice.getId());
                }
            case 1:
                {
                    Remote oldRemote = (Remote) oldItem;
                    Remote newRemote = (Remote) newItem;
                    return Intrinsics.areEqual(oldRemote.getId(), newRemote.getId());
                }
            default:
                {
                    Zone oldZone = (Zone) oldItem;
                    Zone newZone = (Zone) newItem;
                    return Intrinsics.areEqual(oldZone.getId(), newZone.getId());
                }
        }
    }
}
