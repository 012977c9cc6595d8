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
 * Keeps the views of the item settings layout that code uses after binding.
 */
public final class ItemSettingsBinding
{
    public final MaterialButton btnCancelIxledor;
    public final MaterialButton btnSubmitIxledor;
    public final CheckBox chbActiveIxledor;
    public final CheckBox chbIsDelayEnableIxledor;
    public final CheckBox chbIsDingDongEnableIxledor;
    public final EditText edtTitleIxledor;
    public final RelativeRadioGroup radioGpSensorStateIxledor;

    /**
     * Only the two buttons, the three check boxes, the length field and the symbol group are
     * stored. The root, guideline, radio buttons, labels and section views are accepted but
     * dropped, so this binding cannot reach them.
     */
    public ItemSettingsBinding(ConstraintLayout rootView, MaterialButton btnCancelIxledor, MaterialButton btnSubmitIxledor, CheckBox chbActiveIxledor, CheckBox chbIsDelayEnableIxledor, CheckBox chbIsDingDongEnableIxledor, EditText edtTitleIxledor, Guideline glVerticalItemSettings, RelativeRadioGroup radioGpSensorStateIxledor, RadioButton rdAllWithoutItemSettings, RadioButton rdAllWithItemSettings, RadioButton rdOnlyNumbersItemSettings, RadioButton rdWithoutLettersItemSettings, RadioButton rdWithoutNumbersItemSettings, TextView tvAllWithItemSettings, TextView tvAllWithoutItemSettings, TextView tvOnlyNumbersItemSettings, View vBasicSettings, View vSymbolsSettings, View vWildCardSettings)
    {
        this.btnCancelIxledor = btnCancelIxledor;
        this.btnSubmitIxledor = btnSubmitIxledor;
        this.chbActiveIxledor = chbActiveIxledor;
        this.chbIsDelayEnableIxledor = chbIsDelayEnableIxledor;
        this.chbIsDingDongEnableIxledor = chbIsDingDongEnableIxledor;
        this.edtTitleIxledor = edtTitleIxledor;
        this.radioGpSensorStateIxledor = radioGpSensorStateIxledor;
    }
}
