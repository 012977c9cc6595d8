/*
 * Declares a single hook that supplies dependencies to a RemoteFragment.
 */
package remote.data;

import app.elrato.security.remote.RemoteFragment;

public interface RemoteFragmentInjector {
  void inject(RemoteFragment remoteFragment);
}
