/*
 * Holds the output-edit dialog's buttons, title field and active-mode radio controls as public
 * final fields, with getRoot returning the stored root layout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_edit_output_dialog (EditOutputDialogFragment).
 */
public final class EditOutputDialogBinding
{
    public final ConstraintLayout root;
    public final MaterialButton btnCancelOutput;
    public final MaterialButton btnSubmitOutput;
    public final EditText edtTitleOutput;
    /**
     * The group and both radio buttons are kept, so the selection can be read either as the
     * group's checked id or by asking each button whether it is checked.
     */
    public final RadioGroup radioGpActiveOutput;
    public final RadioButton radioPermanentOutput;
    public final RadioButton radioTemporaryOutput;

    /**
     * The two labels and the separator are not kept.
     */
    public EditOutputDialogBinding(ConstraintLayout root, MaterialButton btnCancelOutput, MaterialButton btnSubmitOutput, EditText edtTitleOutput, RadioGroup radioGpActiveOutput, RadioButton radioPermanentOutput, RadioButton radioTemporaryOutput, TextView textView37, TextView textView6, View view)
    {
        this.root = root;
        this.btnCancelOutput = btnCancelOutput;
        this.btnSubmitOutput = btnSubmitOutput;
        this.edtTitleOutput = edtTitleOutput;
        this.radioGpActiveOutput = radioGpActiveOutput;
        this.radioPermanentOutput = radioPermanentOutput;
        this.radioTemporaryOutput = radioTemporaryOutput;
    }

    /**
     * Returns the same object as the public root field, so whatever was passed as root, null
     * included, comes back unchanged.
     */
    public ConstraintLayout getRoot()
    {
        return root;
    }
}
