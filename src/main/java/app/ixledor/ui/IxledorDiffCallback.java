/*
 * Tells the ListAdapter's diffing whether two entries are the same item and whether what they show
 * has changed. type picks Ixledor or Output handling, and it must match the list's item class or
 * the casts fail.
 */
package app.ixledor.ui;

import app.elrato.security.ixledor.Ixledor;
import app.elrato.security.output.Output;

import kotlin.jvm.internal.Intrinsics;

public final class IxledorDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    // 0: ixledor items, otherwise output items
    public final int type;

    public IxledorDiffCallback(int type) {
        this.type = type;
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (type) {
            case 0:
                // Contents match when Ixledor.equals says so (areEqual also handles nulls). A
                // change in any field equals compares causes a rebind.
                return Intrinsics.areEqual((Ixledor) oldItem, (Ixledor) newItem);
            default:
                return Intrinsics.areEqual((Output) oldItem, (Output) newItem);
        }
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Entries with equal ids count as the same item. Equal ids with different contents are
        // rebound in place instead of being removed and inserted.
        switch (type) {
            case 0:
                return Intrinsics.areEqual(((Ixledor) oldItem).getId(), ((Ixledor) newItem).getId());
            default:
                return ((Output) oldItem).getId() == ((Output) newItem).getId();
        }
    }
}
