package app.ixledor.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import app.elrato.security.R;
import app.elrato.security.ixledor.Ixledor;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Navigation directions to the add/edit dialog. The no-argument form carries a null ixledor.
 */
public final class ActionIxledorToAddEditIxledorDialog implements NavDirections {
    public final Ixledor ixledor;
    public final int actionId;

    public ActionIxledorToAddEditIxledorDialog() {
        this.ixledor = null;
        this.actionId = R.id.action_ixledor_to_addEditIxledorDialog;
    }

    public ActionIxledorToAddEditIxledorDialog(Ixledor ixledor) {
        this.ixledor = ixledor;
        this.actionId = R.id.action_ixledor_to_addEditIxledorDialog;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The checks test the Ixledor class, not the instance, so a null ixledor is still stored under
        // "ixledor". If Ixledor is neither Parcelable nor Serializable, the bundle stays empty.
        if (Parcelable.class.isAssignableFrom(Ixledor.class)) {
            bundle.putParcelable("ixledor", (Parcelable) this.ixledor);
        } else if (Serializable.class.isAssignableFrom(Ixledor.class)) {
            bundle.putSerializable("ixledor", (Serializable) (Object) this.ixledor);
        }
        return bundle;
    }

    /**
     * Equality and hash use only ixledor. actionId is the same constant for every instance.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionIxledorToAddEditIxledorDialog)) {
            return false;
        }
        ActionIxledorToAddEditIxledorDialog actionIxledorToAddEditIxledorDialog = (ActionIxledorToAddEditIxledorDialog) obj;
        if (!Intrinsics.areEqual(this.ixledor, actionIxledorToAddEditIxledorDialog.ixledor)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Ixledor ixledor = this.ixledor;
        return ixledor == null ? 0 : ixledor.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ActionIxledorToAddEditIxledorDialog(ixledor=");
        sb.append(this.ixledor);
        sb.append(')');
        return sb.toString();
    }
}
