package app.ixledor.ui;

import app.elrato.security.ixledor.Ixledor;

/**
 * Callbacks for deleting or editing a single Ixledor.
 */
public interface IxledorActionListener {
    void onDelete(final Ixledor ixledor);

    void onEdit(final Ixledor ixledor);
}
