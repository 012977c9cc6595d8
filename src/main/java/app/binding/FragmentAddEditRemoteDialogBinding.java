/*
 * Binds the remote add/edit dialog layout. bind searches the given root for each required child in
 * a fixed order and, once all nine are found, passes them with the root, cast to ConstraintLayout,
 * to the constructor, which keeps every one as a public final field. A missing child ends the
 * search at once, so later views are never looked up.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.elrato.security.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_add_edit_remote_dialog (AddEditRemoteDialogFragment).
 */
public final class FragmentAddEditRemoteDialogBinding
{
    public final ConstraintLayout root;
    public final MaterialButton btnCancelRemote;
    public final MaterialButton btnSubmitRemote;
    public final EditText edtTitleRemote;
    public final EditText edtMobileRemote;
    public final CheckBox chbActiveRemote;
    /**
     * The four ImageButtons share a type and sit together in the constructor after the check box,
     * so the arguments must come in the order lock, unlock, speaker-off, car.
     */
    public final ImageButton btnLock;
    public final ImageButton btnUnlock;
    public final ImageButton btnSpeakerOff;
    public final ImageButton btnCar;

    public FragmentAddEditRemoteDialogBinding(ConstraintLayout root, MaterialButton btnCancelRemote, MaterialButton btnSubmitRemote, EditText edtTitleRemote, EditText edtMobileRemote, CheckBox chbActiveRemote, ImageButton btnLock, ImageButton btnUnlock, ImageButton btnSpeakerOff, ImageButton btnCar)
    {
        this.root = root;
        this.btnCancelRemote = btnCancelRemote;
        this.btnSubmitRemote = btnSubmitRemote;
        this.edtTitleRemote = edtTitleRemote;
        this.edtMobileRemote = edtMobileRemote;
        this.chbActiveRemote = chbActiveRemote;
        this.btnLock = btnLock;
        this.btnUnlock = btnUnlock;
        this.btnSpeakerOff = btnSpeakerOff;
        this.btnCar = btnCar;
    }

    /**
     * Looks up the children; the first missing one throws NullPointerException carrying its
     * resource name.
     */
    public static FragmentAddEditRemoteDialogBinding bind(View view)
    {
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was not found.
        int id;
        // Labeled block: any break missingId skips the return and lands on the throw below, so
        // only the path on which every lookup succeeds returns.
        missingId:
        {
            // For example, if btnLock is absent, the first five lookups succeed, id becomes
            // R.id.btnLock, the null check breaks, and the exception names btnLock's resource.
            id = R.id.btnCancelRemote;
            MaterialButton btnCancelRemote = ViewBindings.findChildViewById(view, id);
            if (btnCancelRemote == null) break missingId;
            id = R.id.btnSubmitRemote;
            MaterialButton btnSubmitRemote = ViewBindings.findChildViewById(view, id);
            if (btnSubmitRemote == null) break missingId;
            id = R.id.edtTitleRemote;
            EditText edtTitleRemote = ViewBindings.findChildViewById(view, id);
            if (edtTitleRemote == null) break missingId;
            id = R.id.edtMobileRemote;
            EditText edtMobileRemote = ViewBindings.findChildViewById(view, id);
            if (edtMobileRemote == null) break missingId;
            id = R.id.chbActiveRemote;
            CheckBox chbActiveRemote = ViewBindings.findChildViewById(view, id);
            if (chbActiveRemote == null) break missingId;
            id = R.id.btnLock;
            ImageButton btnLock = ViewBindings.findChildViewById(view, id);
            if (btnLock == null) break missingId;
            id = R.id.btnUnlock;
            ImageButton btnUnlock = ViewBindings.findChildViewById(view, id);
            if (btnUnlock == null) break missingId;
            id = R.id.btnSpeakerOff;
            ImageButton btnSpeakerOff = ViewBindings.findChildViewById(view, id);
            if (btnSpeakerOff == null) break missingId;
            id = R.id.btnCar;
            ImageButton btnCar = ViewBindings.findChildViewById(view, id);
            if (btnCar == null) break missingId;
            // The root is cast only after all children are found; if view is not a
            // ConstraintLayout, this throws ClassCastException rather than the missing-view error.
            return new FragmentAddEditRemoteDialogBinding((ConstraintLayout) view, btnCancelRemote, btnSubmitRemote, edtTitleRemote, edtMobileRemote, chbActiveRemote, btnLock, btnUnlock, btnSpeakerOff, btnCar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
