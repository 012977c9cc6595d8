/*
 * Groups the advanced-settings views as public final fields, with one nested ItemSettingBinding
 * for each setting row. Every constructor argument is stored, cards and labels included, and
 * nothing is checked, so a null passed in becomes a null field.
 */
package app.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_advanced_setting. AdvancedSettingFragment looks them up itself and hands them to
 * the constructor.
 */
public final class AdvancedSettingBinding
{
    public final ScrollView rootView;
    /**
     * Each ItemSettingBinding field is a whole row's binding, so a row's child views are reached
     * through that row's binding rather than directly from here.
     */
    public final ItemSettingBinding admins;
    public final ItemSettingBinding ixledorSetting;
    public final MaterialButton btnUpdateSetting;
    public final CardView cardView6;
    public final CardView cardView7;
    public final ItemSettingBinding chirpSetting;
    public final ConstraintLayout containerItemSetting;
    public final ItemSettingBinding delaySetting;
    public final ItemSettingBinding dingDongSetting;
    public final ItemSettingBinding outputSetting;
    public final ItemSettingBinding remoteSetting;
    public final ItemSettingBinding speakerSetting;
    /**
     * The two spinners share a type and are adjacent in the constructor, alarm time first;
     * swapping them compiles but crosses the two settings.
     */
    public final AppCompatSpinner spinnerAlarmTime;
    public final AppCompatSpinner spinnerDelayTime;
    public final TextView textView10;
    public final TextView textView9;
    public final ItemSettingBinding zoneSetting;

    /**
     * Arguments are positional, with nine ItemSettingBinding parameters spread through the list;
     * putting two row bindings in each other's slots compiles and silently ties one row's views to
     * another setting's field.
     */
    public AdvancedSettingBinding(ScrollView rootView, ItemSettingBinding admins, ItemSettingBinding ixledorSetting,
            MaterialButton btnUpdateSetting, CardView cardView6, CardView cardView7, ItemSettingBinding chirpSetting,
            ConstraintLayout containerItemSetting, ItemSettingBinding delaySetting, ItemSettingBinding dingDongSetting,
            ItemSettingBinding outputSetting, ItemSettingBinding remoteSetting, ItemSettingBinding speakerSetting,
            AppCompatSpinner spinnerAlarmTime, AppCompatSpinner spinnerDelayTime, TextView textView10,
            TextView textView9, ItemSettingBinding zoneSetting)
    {
        this.rootView = rootView;
        this.admins = admins;
        this.ixledorSetting = ixledorSetting;
        this.btnUpdateSetting = btnUpdateSetting;
        this.cardView6 = cardView6;
        this.cardView7 = cardView7;
        this.chirpSetting = chirpSetting;
        this.containerItemSetting = containerItemSetting;
        this.delaySetting = delaySetting;
        this.dingDongSetting = dingDongSetting;
        this.outputSetting = outputSetting;
        this.remoteSetting = remoteSetting;
        this.speakerSetting = speakerSetting;
        this.spinnerAlarmTime = spinnerAlarmTime;
        this.spinnerDelayTime = spinnerDelayTime;
        this.textView10 = textView10;
        this.textView9 = textView9;
        this.zoneSetting = zoneSetting;
    }
}
