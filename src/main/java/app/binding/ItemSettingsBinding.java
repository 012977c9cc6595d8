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
    public final MaterialButton btnNegativeItemSettings;
    public final MaterialButton btnPositiveItemSettings;
    public final CheckBox cbBasicItemSettings;
    public final CheckBox cbUppercaseItemSettings;
    public final CheckBox cbWildCardItemSettings;
    public final EditText etLengthItemSettings;
    public final RelativeRadioGroup rgSymbolsItemSettings;

    /**
     * Only the two buttons, the three check boxes, the length field and the symbol group are
     * stored. The root, guideline, radio buttons, labels and section views are accepted but
     * dropped, so this binding cannot reach them.
     */
    public ItemSettingsBinding(ConstraintLayout rootView, MaterialButton btnNegativeItemSettings, MaterialButton btnPositiveItemSettings, CheckBox cbBasicItemSettings, CheckBox cbUppercaseItemSettings, CheckBox cbWildCardItemSettings, EditText etLengthItemSettings, Guideline glVerticalItemSettings, RelativeRadioGroup rgSymbolsItemSettings, RadioButton rdAllWithoutItemSettings, RadioButton rdAllWithItemSettings, RadioButton rdOnlyNumbersItemSettings, RadioButton rdWithoutLettersItemSettings, RadioButton rdWithoutNumbersItemSettings, TextView tvAllWithItemSettings, TextView tvAllWithoutItemSettings, TextView tvOnlyNumbersItemSettings, View vBasicSettings, View vSymbolsSettings, View vWildCardSettings)
    {
        this.btnNegativeItemSettings = btnNegativeItemSettings;
        this.btnPositiveItemSettings = btnPositiveItemSettings;
        this.cbBasicItemSettings = cbBasicItemSettings;
        this.cbUppercaseItemSettings = cbUppercaseItemSettings;
        this.cbWildCardItemSettings = cbWildCardItemSettings;
        this.etLengthItemSettings = etLengthItemSettings;
        this.rgSymbolsItemSettings = rgSymbolsItemSettings;
    }
}
