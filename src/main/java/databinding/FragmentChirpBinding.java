/*
 * Holds the chirp settings screen's views under a ScrollView. They form three parallel groups,
 * told apart by their name suffixes, and each group has a card, a title, a container and four
 * check boxes (Alarm, InSpeaker, Inactive, OutSpeaker). A submit and an update button complete the
 * set. The constructor only stores what it is given, and getRoot returns the ScrollView.
 */
package databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for fragment_chirp (ChirpFragment builds it; FragmentLiveDataObserver kind 2 reads it).
 * The three groups use the plain ids (active), the SemiActive ids and the Inactive ids.
 */
public final class FragmentChirpBinding
{
    public final ScrollView rootView;
    /**
     * The card fields start with a capital letter. The SemiActive group is spelled Semiactive in
     * its card, container and title names but SemiActive in its check boxes, so use each name
     * exactly as written.
     */
    public final MaterialCardView ActiveChirpCardView;
    public final MaterialCardView InactiveChirpCardView;
    public final MaterialCardView SemiactiveChirpCardView;
    public final TextView activeChirpSettingTitle;
    /**
     * The submit control is a plain Button, while the update control is a MaterialButton.
     */
    public final Button btnSubmitChirpSetting;
    public final MaterialButton btnUpdateChirps;
    /**
     * Check boxes are named by setting, then by group: no suffix for the active group, and
     * Inactive or SemiActive for the other two. So chbInactiveChirpInactive is the Inactive
     * setting of the Inactive group.
     */
    public final CheckBox chbAlarmChirp;
    public final CheckBox chbAlarmChirpInactive;
    public final CheckBox chbAlarmChirpSemiActive;
    public final CheckBox chbInSpeakerChirp;
    public final CheckBox chbInSpeakerChirpInactive;
    public final CheckBox chbInSpeakerChirpSemiActive;
    public final CheckBox chbInactiveChirp;
    public final CheckBox chbInactiveChirpInactive;
    public final CheckBox chbInactiveChirpSemiActive;
    public final CheckBox chbOutSpeakerChirp;
    public final CheckBox chbOutSpeakerChirpInactive;
    public final CheckBox chbOutSpeakerChirpSemiActive;
    public final LinearLayout containerChirps;
    public final LinearLayout containerChirpsInactive;
    public final LinearLayout containerChirpsSemiactive;
    public final TextView inactiveChirpSettingTitle;
    public final TextView semiactiveChirpSettingTitle;

    /**
     * After rootView, the 24 arguments run in ASCII order of their names. Twelve of them are
     * CheckBox, so swapping two still compiles and silently binds the wrong box. Nothing is
     * null-checked here.
     */
    public FragmentChirpBinding(ScrollView rootView, MaterialCardView ActiveChirpCardView, MaterialCardView InactiveChirpCardView, MaterialCardView SemiactiveChirpCardView, TextView activeChirpSettingTitle, Button btnSubmitChirpSetting, MaterialButton btnUpdateChirps, CheckBox chbAlarmChirp, CheckBox chbAlarmChirpInactive, CheckBox chbAlarmChirpSemiActive, CheckBox chbInSpeakerChirp, CheckBox chbInSpeakerChirpInactive, CheckBox chbInSpeakerChirpSemiActive, CheckBox chbInactiveChirp, CheckBox chbInactiveChirpInactive, CheckBox chbInactiveChirpSemiActive, CheckBox chbOutSpeakerChirp, CheckBox chbOutSpeakerChirpInactive, CheckBox chbOutSpeakerChirpSemiActive, LinearLayout containerChirps, LinearLayout containerChirpsInactive, LinearLayout containerChirpsSemiactive, TextView inactiveChirpSettingTitle, TextView semiactiveChirpSettingTitle)
    {
        this.rootView = rootView;
        this.ActiveChirpCardView = ActiveChirpCardView;
        this.InactiveChirpCardView = InactiveChirpCardView;
        this.SemiactiveChirpCardView = SemiactiveChirpCardView;
        this.activeChirpSettingTitle = activeChirpSettingTitle;
        this.btnSubmitChirpSetting = btnSubmitChirpSetting;
        this.btnUpdateChirps = btnUpdateChirps;
        this.chbAlarmChirp = chbAlarmChirp;
        this.chbAlarmChirpInactive = chbAlarmChirpInactive;
        this.chbAlarmChirpSemiActive = chbAlarmChirpSemiActive;
        this.chbInSpeakerChirp = chbInSpeakerChirp;
        this.chbInSpeakerChirpInactive = chbInSpeakerChirpInactive;
        this.chbInSpeakerChirpSemiActive = chbInSpeakerChirpSemiActive;
        this.chbInactiveChirp = chbInactiveChirp;
        this.chbInactiveChirpInactive = chbInactiveChirpInactive;
        this.chbInactiveChirpSemiActive = chbInactiveChirpSemiActive;
        this.chbOutSpeakerChirp = chbOutSpeakerChirp;
        this.chbOutSpeakerChirpInactive = chbOutSpeakerChirpInactive;
        this.chbOutSpeakerChirpSemiActive = chbOutSpeakerChirpSemiActive;
        this.containerChirps = containerChirps;
        this.containerChirpsInactive = containerChirpsInactive;
        this.containerChirpsSemiactive = containerChirpsSemiactive;
        this.inactiveChirpSettingTitle = inactiveChirpSettingTitle;
        this.semiactiveChirpSettingTitle = semiactiveChirpSettingTitle;
    }

    public ScrollView getRoot()
    {
        return rootView;
    }
}
