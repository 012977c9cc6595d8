/*
 * Holds the ixledor add/edit dialog's buttons, three option check boxes, title field and
 * sensor-state group as public final fields. They are assigned straight from the constructor, with
 * no lookup or null check.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.elrato.security.utils.RelativeRadioGroup;

import com.google.android.material.button.MaterialButton;

/**
 * Keeps the views of the ixledor dialog layout that code uses after binding.
 */
public final class FragmentAddEditIxledorDialogBinding
{
    public final MaterialButton btnCancelIxledor;
    public final MaterialButton btnSubmitIxledor;
    /**
     * Active, delay-enable and ding-dong-enable are independent CheckBoxes, so any combination of
     * the three can be set.
     */
    public final CheckBox chbActiveIxledor;
    public final CheckBox chbIsDelayEnableIxledor;
    public final CheckBox chbIsDingDongEnableIxledor;
    public final EditText edtTitleIxledor;
    /**
     * The state radio buttons are not kept, so the chosen sensor state has to be read through this
     * RelativeRadioGroup.
     */
    public final RelativeRadioGroup radioGpSensorStateIxledor;

    /**
     * Only the two buttons, the three check boxes, the title field and the state group are
     * stored. The root, guideline, radio buttons, labels and separator views are accepted but
     * dropped, so this binding cannot reach them.
     */
    public FragmentAddEditIxledorDialogBinding(ConstraintLayout rootView, MaterialButton btnCancelIxledor, MaterialButton btnSubmitIxledor, CheckBox chbActiveIxledor, CheckBox chbIsDelayEnableIxledor, CheckBox chbIsDingDongEnableIxledor, EditText edtTitleIxledor, Guideline guideline3, RelativeRadioGroup radioGpSensorStateIxledor, RadioButton sensorStateAmrstay, RadioButton sensorStateDeactive, RadioButton sensorStateHour24, RadioButton sensorStateNormal, RadioButton sensorStatePedal, TextView textView37, TextView textView5, TextView textView6, View view, View view3, View view9)
    {
        // The three CheckBox parameters sit side by side, as do the five sensor-state
        // RadioButtons, so a caller that swaps two of them still compiles but stores the wrong
        // box.
        this.btnCancelIxledor = btnCancelIxledor;
        this.btnSubmitIxledor = btnSubmitIxledor;
        this.chbActiveIxledor = chbActiveIxledor;
        this.chbIsDelayEnableIxledor = chbIsDelayEnableIxledor;
        this.chbIsDingDongEnableIxledor = chbIsDingDongEnableIxledor;
        this.edtTitleIxledor = edtTitleIxledor;
        this.radioGpSensorStateIxledor = radioGpSensorStateIxledor;
    }
}
