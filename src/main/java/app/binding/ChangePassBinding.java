/*
 * Holds the four views of the app password dialog: the cancel and submit buttons and two password
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_change_pass (ChangePassDialogFragment, which looks its views up itself).
 */
public final class ChangePassBinding
{
    public final MaterialButton btnCancelAppPass;
    public final MaterialButton btnSubmitAppPass;
    public final EditText edtAppPass;
    public final EditText edtAppPass2;

    /**
     * Only the two buttons and the two fields are stored; the root layout is dropped along with
     * the labels, so code that needs the root must keep its own reference to it.
     */
    public ChangePassBinding(ConstraintLayout root, MaterialButton btnCancelAppPass, MaterialButton btnSubmitAppPass, EditText edtAppPass, EditText edtAppPass2, TextView textView37, TextView textView5, TextView textView6, View view)
    {
        this.btnCancelAppPass = btnCancelAppPass;
        this.btnSubmitAppPass = btnSubmitAppPass;
        this.edtAppPass = edtAppPass;
        this.edtAppPass2 = edtAppPass2;
    }
}
