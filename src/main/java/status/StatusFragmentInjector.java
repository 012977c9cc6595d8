/*
 * Declares the method that injects a StatusFragment's dependencies through the component.
 */
package status;

import app.elrato.security.status.StatusFragment;

/**
 * The component from generatedComponent is cast to this interface in injectOnce.
 */
public interface StatusFragmentInjector {
    void injectStatusFragment(StatusFragment fragment);
}
