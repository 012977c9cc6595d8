/*
 * Navigation argument holder for the add/edit dialog, carrying one optional Remote stored in a
 * Bundle under the key "remote". fromBundle leaves remote null when the key is missing and throws
 * if Remote is neither Parcelable nor Serializable. Equality and hashing depend on remote alone.
 */
package remote.data;

import android.os.Bundle;
import android.os.Parcelable;

import app.elrato.security.remote.Remote;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.Objects;

public final class AddEditRemoteDialogFragmentArgs implements NavArgs {
    public final Remote remote;

    public AddEditRemoteDialogFragmentArgs() {
        this.remote = null;
    }

    public AddEditRemoteDialogFragmentArgs(Remote remote) {
        this.remote = remote;
    }

    public static final AddEditRemoteDialogFragmentArgs fromBundle(Bundle bundle) {
        // Sets the class loader so the stored Remote can be read back from the Bundle.
        bundle.setClassLoader(AddEditRemoteDialogFragmentArgs.class.getClassLoader());
        Remote remote;
        if (bundle.containsKey("remote")) {
            if (Parcelable.class.isAssignableFrom(Remote.class) || Serializable.class.isAssignableFrom(Remote.class)) {
                remote = (Remote) bundle.get("remote");
            } else {
                throw new UnsupportedOperationException(Remote.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else remote = null;
        return new AddEditRemoteDialogFragmentArgs(remote);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            AddEditRemoteDialogFragmentArgs that = (AddEditRemoteDialogFragmentArgs) object;
            // Two holders whose remotes are both null count as equal.
            return !Objects.equals(this.remote, that.remote) ? false : true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null remote hashes to 0, which matches equals treating two null remotes as equal.
        return this.remote == null ? 0 : this.remote.hashCode();
    }

    @Override
    public String toString() {
        return "AddEditRemoteDialogFragmentArgs(remote=" + this.remote + ")";
    }
}
