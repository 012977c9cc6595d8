package app.ixledor.ui;

import app.elrato.security.ixledor.IxledorFragment;

/**
 * HiltIxledorFragmentBase casts its generated component to this type.
 */
public interface IxledorFragmentInjector {
    void injectIxledorFragment(final IxledorFragment fragment);
}
