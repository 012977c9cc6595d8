/*
 * Carries a navigation action to the add/edit remote dialog together with an optional Remote
 * argument. The action id is fixed in the constructor, and getArguments packs the remote into a
 * fresh Bundle under the key "remote". Equality and hashCode depend only on the remote, so two
 * instances holding equal remotes, or both holding null, compare equal and hash alike.
 */
package remote.data;

import android.os.Bundle;
import android.os.Parcelable;

import app.elrato.security.R;
import app.elrato.security.remote.Remote;

import androidx.navigation.NavDirections;

import java.io.Serializable;

@SuppressWarnings("unchecked")
public final class ActionRemoteToAddEditRemoteDialog implements NavDirections {
  public final Remote remote;

  public final int actionId;

  public ActionRemoteToAddEditRemoteDialog(Remote remote) {
    this.remote = remote;
    this.actionId = R.id.action_remote_to_addEditRemoteDialog;
  }

  /**
   * The no-argument form passes null, so the bundle built later carries a null value under
   * "remote".
   */
  public ActionRemoteToAddEditRemoteDialog() {
    this(null);
  }

  @Override
  public int getActionId() {
    return actionId;
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // The branch is chosen by the Remote type, not by the value, so a null remote still takes it;
    // if Remote implemented neither interface, the bundle would be returned with no entry.
    if (Parcelable.class.isAssignableFrom(Remote.class)) {
      __result.putParcelable("remote", (Parcelable) remote);
    } else if (Serializable.class.isAssignableFrom(Remote.class)) {
      __result.putSerializable("remote", (Serializable) (Object) remote);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
          return true;
        }
    if (object == null || getClass() != object.getClass()) {
          return false;
        }
    ActionRemoteToAddEditRemoteDialog that = (ActionRemoteToAddEditRemoteDialog) object;
    // Rejects when exactly one side is null; when both are null the method falls through to true.
    if ((remote != null) != (that.remote != null)) {
          return false;
        }
    if (remote != null) {
      {
        if (!remote.equals(that.remote)) {
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    return remote != null ? remote.hashCode() : 0;
  }

  @Override
  public String toString() {
    return new StringBuilder("ActionRemoteToAddEditRemoteDialog(remote=").append(remote).append(')')
        .toString();
  }
}
