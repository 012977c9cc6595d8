/*
 * Holds the confirm dialog's cancel and submit buttons and its message text. bind finds them below
 * the given view in that order and stops at the first one missing. getRoot returns the
 * ConstraintLayout that bind cast the view to.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.elrato.security.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_confirm_dialog, shared by ConfirmDialogFragment and ConfirmDialogFragment2.
 */
public final class ConfirmDialogBinding
{
    public final ConstraintLayout root;
    public final MaterialButton btnCancel;
    public final MaterialButton btnSubmit;
    public final TextView messageText;

    /**
     * Stores the views as given without checks; bind checks them before calling it.
     */
    public ConfirmDialogBinding(ConstraintLayout root, MaterialButton btnCancel, MaterialButton btnSubmit, TextView messageText)
    {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.messageText = messageText;
    }

    public ConstraintLayout getRoot()
    {
        return root;
    }

    /**
     * Looks up the three children; the first missing one throws NullPointerException carrying its
     * resource name.
     */
    public static ConfirmDialogBinding bind(View view)
    {
        // id is reassigned before every lookup so the exception can name the view that failed; for
        // example, with btnCancel found but no btnSubmit, the message names btnSubmit.
        int id = R.id.btnCancel;
        MaterialButton btnCancel = ViewBindings.findChildViewById(view, id);
        if (btnCancel != null)
        {
            id = R.id.btnSubmit;
            MaterialButton btnSubmit = ViewBindings.findChildViewById(view, id);
            if (btnSubmit != null)
            {
                id = R.id.messageText;
                TextView messageText = ViewBindings.findChildViewById(view, id);
                if (messageText != null)
                {
                    // The cast throws ClassCastException if the root is not a ConstraintLayout.
                    return new ConfirmDialogBinding((ConstraintLayout) view, btnCancel, btnSubmit, messageText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
