/*
 * Groups every view of the settings screen as public final fields, including six nested
 * ItemSettingBinding rows, the SIM-charge controls, the cards and the labels. The constructor
 * stores each argument as passed, with no lookup or null check, so the caller decides which view
 * lands in which field.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of fragment_settings. SettingsFragment looks them up itself and hands them to the
 * constructor.
 */
public final class FragmentSettingsBinding
{
    public final ScrollView rootView;
    /**
     * admins, calls, delaySetting, dingDongSetting, remoteSetting and speakerSetting are whole row
     * bindings, and a row's child views are reached through them.
     */
    public final ItemSettingBinding admins;
    public final MaterialButton btnGetSimCharge;
    public final MaterialButton btnOpenAdvancedSettings;
    /**
     * btnSendChargeCode is a plain Button while the other buttons are MaterialButton, so
     * MaterialButton methods are not available on it without a cast.
     */
    public final Button btnSendChargeCode;
    public final MaterialButton btnUpdateFirmware;
    public final MaterialButton btnUpdateSettings;
    public final ItemSettingBinding calls;
    public final CardView cardView6;
    public final CardView cardView7;
    public final ConstraintLayout containerItemSetting;
    public final ItemSettingBinding delaySetting;
    public final ItemSettingBinding dingDongSetting;
    /**
     * edtChargeCode, btnSendChargeCode, btnGetSimCharge and txtSimCharge have the same names and
     * types as the matching fields of FragmentSimBinding.
     */
    public final EditText edtChargeCode;
    public final MaterialCardView materialCardView;
    public final MaterialCardView materialCardView5;
    public final ItemSettingBinding remoteSetting;
    public final ItemSettingBinding speakerSetting;
    public final AppCompatSpinner spinnerAlarmTime;
    public final AppCompatSpinner spinnerDelayTime;
    public final TextView textView10;
    public final TextView textView19;
    public final TextView textView28;
    public final TextView textView9;
    public final MaterialTextView txtSimCharge;

    /**
     * Twenty-five positional arguments, sorted by name after rootView with textView9 after
     * textView28, contain many runs of one type: two CardViews, two ItemSettingBindings twice, two
     * MaterialCardViews, two spinners and four TextViews. A swap within a run compiles and binds
     * the wrong view, and since a MaterialButton also fits the Button slot, a button passed there
     * compiles too.
     */
    public FragmentSettingsBinding(ScrollView rootView, ItemSettingBinding admins, MaterialButton btnGetSimCharge,
            MaterialButton btnOpenAdvancedSettings, Button btnSendChargeCode, MaterialButton btnUpdateFirmware,
            MaterialButton btnUpdateSettings, ItemSettingBinding calls, CardView cardView6, CardView cardView7,
            ConstraintLayout containerItemSetting, ItemSettingBinding delaySetting, ItemSettingBinding dingDongSetting,
            EditText edtChargeCode, MaterialCardView materialCardView, MaterialCardView materialCardView5,
            ItemSettingBinding remoteSetting, ItemSettingBinding speakerSetting, AppCompatSpinner spinnerAlarmTime,
            AppCompatSpinner spinnerDelayTime, TextView textView10, TextView textView19, TextView textView28,
            TextView textView9, MaterialTextView txtSimCharge)
    {
        // rootView is stored, so the screen's ScrollView can be reached from the binding, unlike
        // in ChangePassBinding or FragmentSimBinding.
        this.rootView = rootView;
        this.admins = admins;
        this.btnGetSimCharge = btnGetSimCharge;
        this.btnOpenAdvancedSettings = btnOpenAdvancedSettings;
        this.btnSendChargeCode = btnSendChargeCode;
        this.btnUpdateFirmware = btnUpdateFirmware;
        this.btnUpdateSettings = btnUpdateSettings;
        this.calls = calls;
        this.cardView6 = cardView6;
        this.cardView7 = cardView7;
        this.containerItemSetting = containerItemSetting;
        this.delaySetting = delaySetting;
        this.dingDongSetting = dingDongSetting;
        this.edtChargeCode = edtChargeCode;
        this.materialCardView = materialCardView;
        this.materialCardView5 = materialCardView5;
        this.remoteSetting = remoteSetting;
        this.speakerSetting = speakerSetting;
        this.spinnerAlarmTime = spinnerAlarmTime;
        this.spinnerDelayTime = spinnerDelayTime;
        this.textView10 = textView10;
        this.textView19 = textView19;
        this.textView28 = textView28;
        this.textView9 = textView9;
        this.txtSimCharge = txtSimCharge;
    }
}
