/*
 * Injects RemoteCallDialogFragment through the fragment component, once per instance.
 */
package calls;

import app.elrato.security.call.RemoteCallDialogFragment;
import di.FragmentC;
import di.HiltDialogFragmentBase;

/**
 * Hilt base of RemoteCallDialogFragment: the shared dialog base, injecting through FragmentC.
 */
public abstract class BaseCallDialogFragment extends HiltDialogFragmentBase {
  public BaseCallDialogFragment() {
    super();
  }

  public BaseCallDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void inject() {
    // The injected flag turns later calls into no-ops; the cast throws ClassCastException for any
    // other subclass.
    if (!injected) {
      injected = true;
      ((FragmentC) generatedComponent()).injectRemoteCallDialogFragment((RemoteCallDialogFragment) this);
    }
  }
}
