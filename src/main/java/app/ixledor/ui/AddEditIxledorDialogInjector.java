/*
 * Declares the single method through which the generated component fills an
 * AddEditIxledorDialogFragment's injected fields.
 */
package app.ixledor.ui;

import app.elrato.security.ixledor.AddEditIxledorDialogFragment;

/**
 * HiltAddEditIxledorDialogBase casts the generated component to this type to inject the dialog.
 */
public interface AddEditIxledorDialogInjector {
    void injectAddEditIxledorDialogFragment(AddEditIxledorDialogFragment dialog);
}
