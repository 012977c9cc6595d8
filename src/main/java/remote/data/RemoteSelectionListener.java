/*
 * Callback that receives the Remote picked from the list.
 */
package remote.data;

import app.elrato.security.remote.Remote;

public interface RemoteSelectionListener {
    void onRemoteSelected(Remote remote);
}
