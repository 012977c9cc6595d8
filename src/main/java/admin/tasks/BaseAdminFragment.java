/*
 * Gives AdminFragment a one-time injection hook on top of HiltFragmentBase.
 */
package admin.tasks;

import app.elrato.security.admin.AdminFragment;
import di.HiltFragmentBase;

/**
 * Hilt base of AdminFragment: the shared fragment base, injecting through AdminFragmentInjector.
 */
public abstract class BaseAdminFragment extends HiltFragmentBase {
  public BaseAdminFragment() {
    super();
  }

  public BaseAdminFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void inject() {
    // The flag turns repeat calls into no-ops; it is set before injecting, so an injection that
    // throws is not tried again, and the cast of this succeeds only for an AdminFragment.
    if (!injected) {
      injected = true;
      ((AdminFragmentInjector) generatedComponent()).injectAdminFragment((AdminFragment) this);
    }
  }
}
