/*
 * Holds the device password dialog's two buttons, password field, title and description under
 * names shorter than their layout ids.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_enter_pass_dialog (EnterPassDialogFragment, which looks its views up itself).
 */
public final class EnterPassBinding
{
    /**
     * Field names differ from the ids: cancelButton and submitButton are btnCancelDevicePass and
     * btnSubmitDevicePass, and descView and titleView are txtDescPassDialog and
     * txtTitlePassDialog.
     */
    public final MaterialButton cancelButton;
    public final MaterialButton submitButton;
    public final EditText edtDevicePass;
    public final TextView descView;
    public final TextView titleView;

    /**
     * The root layout and the separator view are accepted but not stored.
     */
    public EnterPassBinding(ConstraintLayout root, MaterialButton btnCancelDevicePass, MaterialButton btnSubmitDevicePass, EditText edtDevicePass, TextView txtDescPassDialog, TextView txtTitlePassDialog, View view)
    {
        this.cancelButton = btnCancelDevicePass;
        this.submitButton = btnSubmitDevicePass;
        this.edtDevicePass = edtDevicePass;
        this.descView = txtDescPassDialog;
        this.titleView = txtTitlePassDialog;
    }
}
