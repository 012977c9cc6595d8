package status;

import app.elrato.security.status.StatusFragment;

/**
 * The component from generatedComponent is cast to this interface in injectOnce.
 */
public interface FragmentInjector {
    void injectStatusFragment(StatusFragment fragment);
}
