/*
 * Injection entry point that injectOnce casts the generated component to.
 */
package remote.data;

import app.elrato.security.remote.AddEditRemoteDialogFragment;

public interface AddEditRemoteDialogInjector {

    void injectAddEditRemoteDialog(AddEditRemoteDialogFragment addEditRemoteDialogFragment);
}
