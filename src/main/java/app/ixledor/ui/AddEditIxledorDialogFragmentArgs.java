package app.ixledor.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import app.elrato.security.ixledor.Ixledor;

import java.io.Serializable;

/**
 * Navigation arguments for the ixledor dialog. An absent "ixledor" key gives a null ixledor, so callers
 * must handle null.
 */
public final class AddEditIxledorDialogFragmentArgs implements NavArgs {
  @Nullable
  public final Ixledor ixledor;

  @SuppressWarnings("unchecked")
  public AddEditIxledorDialogFragmentArgs() {
    this.ixledor = null;
  }

  public AddEditIxledorDialogFragmentArgs(@Nullable Ixledor ixledor) {
    this.ixledor = ixledor;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AddEditIxledorDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // The class loader has to be set before reading, otherwise the Ixledor value cannot be
    // unmarshalled from the bundle.
    bundle.setClassLoader(AddEditIxledorDialogFragmentArgs.class.getClassLoader());
    Ixledor ixledor;
    if (bundle.containsKey("ixledor")) {
      // This tests the Ixledor class, not the stored value, so a Ixledor type that is neither
      // Parcelable nor Serializable always throws here.
      if (Parcelable.class.isAssignableFrom(Ixledor.class) || Serializable.class.isAssignableFrom(Ixledor.class)) {
        ixledor = (Ixledor)bundle.get("ixledor");
      } else {
        throw new UnsupportedOperationException(Ixledor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      ixledor = null;
    }
    return new AddEditIxledorDialogFragmentArgs(ixledor);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AddEditIxledorDialogFragmentArgs that = (AddEditIxledorDialogFragmentArgs) object;
    // Null-safe comparison: two args that both hold a null ixledor are equal.
    if (ixledor != null ? !ixledor.equals(that.ixledor) : that.ixledor != null) {
        return false;
    }
    return true;
  }

  @SuppressWarnings("CheckResult")
  @Override
  public int hashCode() {
    return ixledor != null ? ixledor.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "AddEditIxledorDialogFragmentArgs(ixledor="
        + ixledor
        + ")";
  }
}
