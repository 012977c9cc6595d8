/*
 * Holds references to six views of a call dialog form, renamed from their layout ids to role names
 * such as cancelButton and numberInput. No lookup happens here, so the caller supplies views it
 * has already found.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class FormBinding
{
    public final MaterialButton cancelButton;
    public final MaterialButton submitButton;
    public final CheckBox callCheckBox;
    public final CheckBox smsCheckBox;
    public final EditText numberInput;
    public final EditText titleInput;

    /**
     * Binding for fragment_remote_call_dialog (RemoteCallDialogFragment). Keeps the buttons, check
     * boxes and input fields; the labels and the separator are dropped.
     */
    public FormBinding(ConstraintLayout rootView, MaterialButton btnCancellCall, MaterialButton btnSubmitCall, CheckBox chbCallIsEnableCall, CheckBox chbSmsIsEnableCall, EditText edtNumberCall, EditText edtTitleCall, TextView textView37, TextView textView4, TextView textView5, TextView textView6, View view)
    {
        // Each btn, chb and edt parameter maps to the field with the matching role; rootView is
        // not stored in any field.
        this.cancelButton = btnCancellCall;
        this.submitButton = btnSubmitCall;
        this.callCheckBox = chbCallIsEnableCall;
        this.smsCheckBox = chbSmsIsEnableCall;
        this.numberInput = edtNumberCall;
        this.titleInput = edtTitleCall;
    }
}
