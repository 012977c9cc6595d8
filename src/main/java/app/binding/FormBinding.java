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
     * Keeps the buttons, check boxes and input fields. The error text views, the length and letter
     * hints, and the title view are dropped and cannot be reached through this binding.
     */
    public FormBinding(ConstraintLayout rootView, MaterialButton btnCancelForm, MaterialButton btnSaveForm, CheckBox cbEnabledForm, CheckBox cbInvalidForm, EditText etFormEmail, EditText etFormPassword, TextView tvFormEmailError, TextView tvFormInvalidLetters, TextView tvFormMaxLength, TextView tvFormPasswordError, View vTitleForm)
    {
        this.firstButton = btnCancelForm;
        this.secondButton = btnSaveForm;
        this.firstCheckBox = cbEnabledForm;
        this.secondCheckBox = cbInvalidForm;
        this.firstInput = etFormEmail;
        this.secondInput = etFormPassword;
    }
}
