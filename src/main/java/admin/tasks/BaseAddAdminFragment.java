/*
 * Gives AddAdminFragment a one-time injection hook on top of HiltFragmentBase.
 */
package admin.tasks;

import app.elrato.security.admin.AddAdminFragment;
import di.HiltFragmentBase;

/**
 * Hilt base of AddAdminFragment: the shared fragment base, injecting through AddAdminFragmentInjector.
 */
public abstract class BaseAddAdminFragment extends HiltFragmentBase {
  public BaseAddAdminFragment() {
    super();
  }

  public BaseAddAdminFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void inject() {
    // The flag turns repeat calls into no-ops; it is set before injecting, so an injection that
    // throws is not tried again, and the cast of this succeeds only for an AddAdminFragment.
    if (!injected) {
      injected = true;
      ((AddAdminFragmentInjector) generatedComponent()).injectAddAdminFragment((AddAdminFragment) this);
    }
  }
}
