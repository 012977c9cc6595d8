package l2;

import app.elrato.security.output.OutputFragment;

/**
 * Implemented by the Hilt component. HiltOutputFragment casts generatedComponent() to it.
 */
public interface OutputFragmentInjector {

    void injectOutputFragment(OutputFragment outputFragment);
}
