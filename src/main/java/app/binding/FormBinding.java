package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class FormBinding
{
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final EditText firstInput;
    public final EditText secondInput;

    /**
     * Binding for fragment_remote_call_dialog (RemoteCallDialogFragment). Keeps the buttons, check
     * boxes and input fields; the labels and the separator are dropped.
     */
    public FormBinding(ConstraintLayout rootView, MaterialButton btnCancellCall, MaterialButton btnSubmitCall, CheckBox chbCallIsEnableCall, CheckBox chbSmsIsEnableCall, EditText edtNumberCall, EditText edtTitleCall, TextView textView37, TextView textView4, TextView textView5, TextView textView6, View view)
    {
        this.firstButton = btnCancellCall;
        this.secondButton = btnSubmitCall;
        this.firstCheckBox = chbCallIsEnableCall;
        this.secondCheckBox = chbSmsIsEnableCall;
        this.firstInput = edtNumberCall;
        this.secondInput = edtTitleCall;
    }
}
