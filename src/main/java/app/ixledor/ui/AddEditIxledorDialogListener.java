package app.ixledor.ui;

import app.elrato.security.ixledor.AddEditIxledorDialogFragment;

/**
 * Called with the dialog instance when the ixledor dialog closes.
 */
public interface AddEditIxledorDialogListener {
    void onIxledorDialogClosed(AddEditIxledorDialogFragment dialog);
}
