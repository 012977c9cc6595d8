package app.binding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import app.elrato.security.utils.CustomNumberPicker;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Keeps the settings views that code reads or changes after binding.
 */
public final class SettingsBinding
{
    public final Button btnClose;
    public final MaterialButton btnOk;
    public final MaterialButton btnReset;
    public final CheckBox cbEnabledSettings;
    public final EditText etDefaultEmailSettings;
    public final EditText etDefaultUsernameSettings;
    public final EditText etMaxCharactersSettings;
    public final EditText etMinCharactersSettings;
    public final EditText etRestrictedLettersSettings;
    public final CustomNumberPicker nbSeedSettings;
    public final CustomNumberPicker nbShadeSettings;
    public final MaterialTextView tvMainTitleSettings;

    /**
     * Only these views are stored: the close, OK and reset buttons, the enabled check box, the
     * five text inputs, the two number pickers and the title. The add button, cards, guidelines
     * and labels are discarded.
     */
    public SettingsBinding(ScrollView rootView, MaterialButton btnAddRestrictedSettings, Button btnClose, MaterialButton btnOk, MaterialButton btnReset, CardView cardView5, CheckBox cbEnabledSettings, EditText etDefaultEmailSettings, EditText etDefaultUsernameSettings, EditText etMaxCharactersSettings, EditText etMinCharactersSettings, EditText edtRestrictedLettersSettings, Guideline glHorizontal, Guideline glVertical, MaterialCardView mcv_colorSeed_container, MaterialCardView mcv_colorShade_container, MaterialCardView mcvRestricedLettersSettings, CustomNumberPicker nbSeedSettings, CustomNumberPicker nbShadeSettings, TextView tvAllowExistingEmailSettings, TextView tvAskNewColorSettings, TextView tvAskNewShadeSettings, TextView tvAutomaticSettings, TextView tvDefaultEmailSettings, TextView tvDefaultUsernameNameSettings, TextView tvDefaultUsernameSettings, TextView tvEnabledSettings, TextView tvMaxCharactersSettings, TextView tvMinCharactersSettings, TextView tvRestrictedLettersSettings, TextView tvSeedSettings, TextView tvShadeSettings, MaterialTextView tvTitleSettings)
    {
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.btnReset = btnReset;
        this.cbEnabledSettings = cbEnabledSettings;
        this.etDefaultEmailSettings = etDefaultEmailSettings;
        this.etDefaultUsernameSettings = etDefaultUsernameSettings;
        this.etMaxCharactersSettings = etMaxCharactersSettings;
        this.etMinCharactersSettings = etMinCharactersSettings;
        // The parameter named edtRestrictedLettersSettings fills etRestrictedLettersSettings.
        this.etRestrictedLettersSettings = edtRestrictedLettersSettings;
        this.nbSeedSettings = nbSeedSettings;
        this.nbShadeSettings = nbShadeSettings;
        // tvMainTitleSettings holds the view passed as tvTitleSettings.
        tvMainTitleSettings = tvTitleSettings;
    }
}
