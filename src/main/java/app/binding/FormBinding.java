package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class FormBinding
{
    public final MaterialButton btnCancelForm;
    public final MaterialButton btnSaveForm;
    public final CheckBox cbEnabledForm;
    public final CheckBox cbInvalidForm;
    public final EditText etFormEmail;
    public final EditText etFormPassword;

    /**
     * Keeps the buttons, check boxes and input fields. The error text views, the length and letter
     * hints, and the title view are dropped and cannot be reached through this binding.
     */
    public FormBinding(ConstraintLayout rootView, MaterialButton btnCancelForm, MaterialButton btnSaveForm, CheckBox cbEnabledForm, CheckBox cbInvalidForm, EditText etFormEmail, EditText etFormPassword, TextView tvFormEmailError, TextView tvFormInvalidLetters, TextView tvFormMaxLength, TextView tvFormPasswordError, View vTitleForm)
    {
        this.btnCancelForm = btnCancelForm;
        this.btnSaveForm = btnSaveForm;
        this.cbEnabledForm = cbEnabledForm;
        this.cbInvalidForm = cbInvalidForm;
        this.etFormEmail = etFormEmail;
        this.etFormPassword = etFormPassword;
    }
}
