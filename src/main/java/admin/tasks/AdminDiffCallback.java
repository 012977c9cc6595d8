/*
 * Tells DiffUtil how to match list items. Two items are the same row when their ids are equal, and
 * unchanged when the objects themselves are equal.
 */
package admin.tasks;

import androidx.recyclerview.widget.DiffUtil;

import app.elrato.security.admin.Admin;
import app.elrato.security.call.Call;

import kotlin.jvm.internal.Intrinsics;

// Shared by the admin list (type 0) and the call list (any other type).
public final class AdminDiffCallback extends DiffUtil.ItemCallback {
    /**
     * 0 casts items to Admin and any other value casts them to Call; a mismatch throws
     * ClassCastException.
     */
    public final int type;

    public AdminDiffCallback(int type) {
        super();
        this.type = type;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (type) {
            case 0:
                // Intrinsics.areEqual is null-safe, so two items with null ids count as the same
                // row.
                return Intrinsics.areEqual(((Admin) oldItem).getId(), ((Admin) newItem).getId());
            default:
                return Intrinsics.areEqual(((Call) oldItem).getId(), ((Call) newItem).getId());
        }
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (type) {
            case 0:
                // This relies on Admin's equals to detect a changed item.
                return Intrinsics.areEqual(oldItem, newItem);
            default:
                return Intrinsics.areEqual(oldItem, newItem);
        }
    }

}
