/*
 * Shows the advanced settings screen for the current device and turns taps into navigation or
 * confirmed updates. onViewCreated binds the layout, fills each setting row, and wires both
 * spinners, the update button and the rows to this fragment. Switch rows and spinner changes open
 * a ConfirmDialogFragment with this fragment as its DialogCallback. onMessage then writes the
 * confirmed change to the SettingViewModel, and onDismiss restores the spinners from the view
 * model's stored positions. The view model is created lazily on first use, and binding exists only
 * between onViewCreated and onDestroyView.
 */
package app.elrato.security.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import kotlin.LazyKt;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelLazy;

import app.elrato.security.R;
import app.elrato.security.utils.G;

import setting.HiltAdvancedSettingFragment;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import app.binding.AdvancedSettingBinding;
import app.binding.ItemSettingBinding;

import app.device.db.ConnectionType;

import di.Injectable;

import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.DialogCallback;

import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.LazyThreadSafetyMode;

import v1.ChangeObserver;

import androidx.navigation.fragment.NavHostFragment;

import app.ixledor.ui.FragmentObserver;

import kotlin.reflect.KClass;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class AdvancedSettingFragment extends HiltAdvancedSettingFragment implements View.OnClickListener, DialogCallback, Injectable {


    /**
     * Set in onViewCreated and nulled in onDestroyView, so every method that reads it assumes a
     * live view.
     */
    public AdvancedSettingBinding binding;
    /**
     * Holds the most recently shown confirmation dialog; each call to showConfirmDialog replaces
     * it.
     */
    public ConfirmDialogFragment confirmDialog;

    /**
     * Built once in the constructor; the view model itself is only created on the first getValue
     * call.
     */
    public final Lazy viewModelDelegate;

    public AdvancedSettingFragment() {
        super(R.layout.fragment_advanced_setting);
        // The owner producer is wrapped in an unsynchronized lazy, so the owner is resolved once,
        // on first use. That same instance then feeds the store, extras and factory producers
        // below.
        FragmentProvider ownerProducer = new FragmentProvider(this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(SettingViewModel.class);
        ViewModelStoreProvider storeProducer = new ViewModelStoreProvider(ownerLazy);
        CreationExtrasProvider extrasProducer = new CreationExtrasProvider(null, ownerLazy);
        // The factory producer falls back to this fragment's default factory when the owner offers
        // none.
        DefaultFactoryProvider factoryProducer = new DefaultFactoryProvider(this, ownerLazy);
        viewModelDelegate = new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    /**
     * The first call makes ViewModelLazy resolve store, factory and extras and get the
     * SettingViewModel from the store; later calls return the cached instance.
     */
    public final SettingViewModel getViewModel() {
        return (SettingViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy go; a later onViewCreated builds
        // a new one.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Looks up every view of the layout; a missing one aborts with its resource name.
        int viewId = 0;
        found:
        {
            missing:
            {
                // viewId is reassigned before each lookup, so when a lookup fails it still names
                // the view that was missing. For example, if chirpSetting is absent, the message
                // ends with the resource name of R.id.chirpSetting.
                viewId = R.id.admins;
                View adminsView = ViewBindings.findChildViewById(view, viewId);
                if (adminsView == null) break missing;
                // Included setting rows are bound as ItemSettingBinding, which exposes their
                // title, icon, switch and root views.
                ItemSettingBinding admins = ItemSettingBinding.bind(adminsView);

                viewId = R.id.ixledorSetting;
                View ixledorView = ViewBindings.findChildViewById(view, viewId);
                if (ixledorView == null) break missing;
                ItemSettingBinding ixledorSetting = ItemSettingBinding.bind(ixledorView);

                viewId = R.id.btnUpdateSetting;
                MaterialButton btnUpdateSetting = ViewBindings.findChildViewById(view, viewId);
                if (btnUpdateSetting == null) break missing;

                viewId = R.id.cardView6;
                CardView cardView6 = ViewBindings.findChildViewById(view, viewId);
                if (cardView6 == null) break missing;

                viewId = R.id.cardView7;
                CardView cardView7 = ViewBindings.findChildViewById(view, viewId);
                if (cardView7 == null) break missing;

                viewId = R.id.chirpSetting;
                View chirpView = ViewBindings.findChildViewById(view, viewId);
                if (chirpView == null) break missing;
                ItemSettingBinding chirpSetting = ItemSettingBinding.bind(chirpView);

                viewId = R.id.containerItemSetting;
                ConstraintLayout containerItemSetting = ViewBindings.findChildViewById(view, viewId);
                if (containerItemSetting == null) break missing;

                viewId = R.id.delaySetting;
                View delayView = ViewBindings.findChildViewById(view, viewId);
                if (delayView == null) break missing;
                ItemSettingBinding delaySetting = ItemSettingBinding.bind(delayView);

                viewId = R.id.dingDongSetting;
                View dingDongView = ViewBindings.findChildViewById(view, viewId);
                if (dingDongView == null) break missing;
                ItemSettingBinding dingDongSetting = ItemSettingBinding.bind(dingDongView);

                viewId = R.id.outputSetting;
                View outputView = ViewBindings.findChildViewById(view, viewId);
                if (outputView == null) break missing;
                ItemSettingBinding outputSetting = ItemSettingBinding.bind(outputView);

                viewId = R.id.remoteSetting;
                View remoteView = ViewBindings.findChildViewById(view, viewId);
                if (remoteView == null) break missing;
                ItemSettingBinding remoteSetting = ItemSettingBinding.bind(remoteView);

                viewId = R.id.speakerSetting;
                View speakerView = ViewBindings.findChildViewById(view, viewId);
                if (speakerView == null) break missing;
                ItemSettingBinding speakerSetting = ItemSettingBinding.bind(speakerView);

                viewId = R.id.spinnerAlarmTime;
                AppCompatSpinner spinnerAlarmTime = ViewBindings.findChildViewById(view, viewId);
                if (spinnerAlarmTime == null) break missing;

                viewId = R.id.spinnerDelayTime;
                AppCompatSpinner spinnerDelayTime = ViewBindings.findChildViewById(view, viewId);
                if (spinnerDelayTime == null) break missing;

                viewId = R.id.textView10;
                TextView textView10 = ViewBindings.findChildViewById(view, viewId);
                if (textView10 == null) break missing;

                viewId = R.id.textView9;
                TextView textView9 = ViewBindings.findChildViewById(view, viewId);
                if (textView9 == null) break missing;

                viewId = R.id.zoneSetting;
                View zoneView = ViewBindings.findChildViewById(view, viewId);
                if (zoneView == null) break missing;
                ItemSettingBinding zoneSetting = ItemSettingBinding.bind(zoneView);

                // The root is cast to ScrollView, so the layout's root element must be one or this
                // throws ClassCastException.
                binding = new AdvancedSettingBinding((ScrollView) view, admins, ixledorSetting, btnUpdateSetting,
                        cardView6, cardView7, chirpSetting, containerItemSetting, delaySetting, dingDongSetting,
                        outputSetting, remoteSetting, speakerSetting, spinnerAlarmTime, spinnerDelayTime,
                        textView10, textView9, zoneSetting);
                // Leaving the found block skips the throw; only a break out of missing reaches it.
                break found;
            }
            String resourceName = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Only the delay, speaker and ding-dong rows show their switch; the other rows act as
        // navigation entries.
        SwitchCompat delaySwitchCompat = (SwitchCompat) binding.delaySetting.switchView;
        delaySwitchCompat.setVisibility(View.VISIBLE);
        ((TextView) binding.delaySetting.titleView).setText(getString(R.string.delay_state));
        // Glide loads the icon with this fragment's lifecycle. The row root registered next is the
        // view found under R.id.delaySetting, so onClick sees that id; the same holds for every
        // row below.
        Glide.with(this).load(R.drawable.ic_delay).into((ImageView) binding.delaySetting.iconView);
        ((LinearLayout) binding.delaySetting.rootView).setOnClickListener(this);
        binding.btnUpdateSetting.setOnClickListener(this);

        SwitchCompat speakerSwitchCompat = (SwitchCompat) binding.speakerSetting.switchView;
        speakerSwitchCompat.setVisibility(View.VISIBLE);
        TextView speakerTitleView = (TextView) binding.speakerSetting.titleView;
        G.Companion companion = G.Companion;
        // The speaker row's title depends on the connected device: ConnectionType.CL devices show
        // the speaker string, and every other type shows the alarm string.
        speakerTitleView.setText(getString(companion.getDevice().getDeviceType() == ConnectionType.CL ? R.string.speaker : R.string.alarm));
        Glide.with(this).load(R.drawable.ic_speaker).into((ImageView) binding.speakerSetting.iconView);
        ((LinearLayout) binding.speakerSetting.rootView).setOnClickListener(this);

        SwitchCompat dingDongSwitchCompat = (SwitchCompat) binding.dingDongSetting.switchView;
        dingDongSwitchCompat.setVisibility(View.VISIBLE);
        ((TextView) binding.dingDongSetting.titleView).setText(getString(R.string.ding_dong));
        Glide.with(this).load(R.drawable.ic_bell).into((ImageView) binding.dingDongSetting.iconView);
        ((LinearLayout) binding.dingDongSetting.rootView).setOnClickListener(this);

        ((TextView) binding.zoneSetting.titleView).setText(getString(R.string.zone_settings));
        Glide.with(this).load(R.drawable.ic_zones).into((ImageView) binding.zoneSetting.iconView);
        ((LinearLayout) binding.zoneSetting.rootView).setOnClickListener(this);

        ((TextView) binding.outputSetting.titleView).setText(getString(R.string.output_settings));
        Glide.with(this).load(R.drawable.ic_outputs).into((ImageView) binding.outputSetting.iconView);
        ((LinearLayout) binding.outputSetting.rootView).setOnClickListener(this);

        ((TextView) binding.admins.titleView).setText(getString(R.string.admins));
        Glide.with(this).load(R.drawable.ic_managers).into((ImageView) binding.admins.iconView);
        ((LinearLayout) binding.admins.rootView).setOnClickListener(this);


        ((TextView) binding.chirpSetting.titleView).setText(getString(R.string.chrip_settings));
        Glide.with(this).load(R.drawable.ic_speaker2).into((ImageView) binding.chirpSetting.iconView);
        ((LinearLayout) binding.chirpSetting.rootView).setOnClickListener(this);

        ((TextView) binding.remoteSetting.titleView).setText(getString(R.string.remote_settings));
        Glide.with(this).load(R.drawable.ic_remote2).into((ImageView) binding.remoteSetting.iconView);
        ((LinearLayout) binding.remoteSetting.rootView).setOnClickListener(this);

        ((TextView) binding.ixledorSetting.titleView).setText(getString(R.string.ixledor_zone));
        Glide.with(this).load(R.drawable.ic_antenna).into((ImageView) binding.ixledorSetting.iconView);
        ((LinearLayout) binding.ixledorSetting.rootView).setOnClickListener(this);

        // Both adapters list ranges from Setting. A spinner position is an index into that list,
        // and it is the kind of value alarmPosition and delayPosition hold for setSelection.
        ArrayAdapter alarmAdapter = new ArrayAdapter<>(requireContext(), R.layout.layout_spinner, Setting.Companion.getAlarmRange());
        ArrayAdapter delayAdapter = new ArrayAdapter<>(requireContext(), R.layout.layout_spinner, Setting.Companion.getDelayRange());
        // One listener serves both spinners and tells them apart by the parent's id.
        AdapterView.OnItemSelectedListener itemSelectedCallback = new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object tag;
                if (parent != null) {
                    tag = parent.getTag();
                } else tag = null;
                // A spinner's tag holds the last accepted position. With no tag yet, a selection
                // is ignored, and a selection equal to the tag opens nothing. For example, tag 2
                // and position 4 opens a dialog, while position 2 does not.
                if (tag != null) {
                    if (!Intrinsics.areEqual(tag, position)) {
                        switch (parent.getId()) {
                            case R.id.spinnerAlarmTime: {
                                // If no wait has elapsed, there is no dialog and no pending
                                // position. The spinner goes back to the stored item.
                                if(!companion.checkWaitElapsed(false)) { onDismiss(); return; }
                                showConfirmDialog("ALARM_TIME", getString(R.string.is_alarm_time_update, alarmAdapter.getItem(position)));
                                // The choice is parked in pendingAlarmPosition; alarmPosition
                                // changes only when the dialog is confirmed.
                                getViewModel().pendingAlarmPosition = position;
                                break;
                            }
                            case R.id.spinnerDelayTime: {
                                // Same gate as the alarm spinner: when the check fails, onDismiss
                                // snaps both spinners back.
                                if(!companion.checkWaitElapsed(false)) { onDismiss(); return; }
                                showConfirmDialog("DELAY_TIME", getString(R.string.is_delay_time_update, delayAdapter.getItem(position)));
                                // Pending delay position. It is kept in pendingDelayPosition and
                                // copied into delayPosition on confirm.
                                getViewModel().pendingDelayPosition = position;
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };

        // Each spinner gets its adapter before the shared listener is attached.
        binding.spinnerDelayTime.setAdapter(delayAdapter);
        binding.spinnerDelayTime.setOnItemSelectedListener(itemSelectedCallback);

        binding.spinnerAlarmTime.setAdapter(alarmAdapter);
        binding.spinnerAlarmTime.setOnItemSelectedListener(itemSelectedCallback);

        // Both observers are tied to the view lifecycle owner rather than to the fragment.
        getViewModel().settingDao.findById(companion.getDevice().getId()).observe(this.getViewLifecycleOwner(), new FragmentObserver(this, 7));
        // Registering with the view lifecycle owner removes these observers when the view is
        // destroyed, so a recreated view adds fresh ones instead of stacking duplicates.
        getViewModel().settingsRequested.observe(getViewLifecycleOwner(), new ChangeObserver(this, 8));

    }

    /**
     * Discards any pending choice by restoring both spinners to the view model's stored positions.
     * It also sets each tag to that position, so a selection callback for it opens no dialog. It
     * runs as the dialog's dismiss callback and also directly when a wait check fails.
     */
    @Override
    public void onDismiss() {
        binding.spinnerAlarmTime.setSelection(getViewModel().alarmPosition);
        binding.spinnerAlarmTime.setTag(getViewModel().alarmPosition);
        binding.spinnerDelayTime.setSelection(getViewModel().delayPosition);
        binding.spinnerDelayTime.setTag(getViewModel().delayPosition);
    }

    @Override
    public void onClick(View view) {
        // A null view yields a null id and the click is ignored.
        Integer id = view != null ? view.getId() : null;
        if (id != null) {
            if (id == R.id.outputSetting) {
                // Each navigation row maps to one navigation action from this screen, passing no
                // arguments or options.
                NavHostFragment.findNavController(this).navigate(R.id.action_advanced_setting_to_output, null, null);
            } else if (id == R.id.chirpSetting) {
                NavHostFragment.findNavController(this).navigate(R.id.action_advanced_setting_to_chirp, null, null);
            } else if (id == R.id.admins) {
                NavHostFragment.findNavController(this).navigate(R.id.action_advanced_setting_to_admin, null, null);
            } else if (id == R.id.zoneSetting) {
                NavHostFragment.findNavController(this).navigate(R.id.action_advanced_setting_to_zone, null, null);
            } else if (id == R.id.remoteSetting) {
                NavHostFragment.findNavController(this).navigate(R.id.action_advanced_setting_to_remote, null, null);
            } else if (id == R.id.ixledorSetting) {
                NavHostFragment.findNavController(this).navigate(R.id.action_advanced_setting_to_ixledor, null, null);
            } else if (id == R.id.btnUpdateSetting) {
                // The update button and the three switch rows go on only when checkWaitElapsed
                // returns true; the button passes true, while the rows pass false.
                if(!G.Companion.checkWaitElapsed(true)) return;
                // Asks the view model for the device setting directly, without a confirmation
                // dialog.
                getViewModel().getDeviceSetting();

            } else if (id == R.id.speakerSetting) {
                if(!G.Companion.checkWaitElapsed(false)) return;
                boolean isChecked = ((SwitchCompat) binding.speakerSetting.switchView).isChecked();
                // The dialog type is the opposite of the switch's state: a checked switch asks to
                // disable, an unchecked one to enable. The switch itself stays as it is until the
                // dialog is confirmed.
                showConfirmDialog(isChecked ? "SPEAKER_DISABLE" : "SPEAKER_ENABLE", null);
            } else if (id == R.id.dingDongSetting) {
                if(!G.Companion.checkWaitElapsed(false)) return;
                boolean isChecked = ((SwitchCompat) binding.dingDongSetting.switchView).isChecked();
                showConfirmDialog(isChecked ? "DING_DONG_DISABLE" : "DING_DONG_ENABLE",null);
            } else if (id == R.id.delaySetting) {
                if(!G.Companion.checkWaitElapsed(false)) return;
                boolean isChecked = ((SwitchCompat) binding.delaySetting.switchView).isChecked();
                showConfirmDialog(isChecked ? "DELAY_DISABLE" : "DELAY_ENABLE",null);
            }
        }
    }

    @Override
    public void onMessage(String message) {
        // A null or unrecognized type falls through without any change.
        if (message != null) {
            SwitchCompat switchCompat;
            ItemSettingBinding itemSettingBinding;
            switch (message) {
                case "ALARM_TIME": {
                    // Commits the parked position first, so alarmPosition already holds the
                    // confirmed index when updateAlarmTime runs.
                    getViewModel().alarmPosition = getViewModel().pendingAlarmPosition;
                    getViewModel().updateAlarmTime();
                    return;
                }
                case "DELAY_TIME": {
                    // Same order as the alarm case: the pending delay index becomes delayPosition
                    // before updateDelayTime runs.
                    getViewModel().delayPosition = getViewModel().pendingDelayPosition;
                    getViewModel().updateDelayTime();
                    return;
                }
                case "DELAY_ENABLE": {
                    // Each toggle case sends its value, then records which row's switch to flip
                    // after the switch statement.
                    getViewModel().updateDelaySetting(true);
                    switchCompat = (SwitchCompat) binding.delaySetting.switchView;
                    itemSettingBinding = binding.delaySetting;
                    break;
                }
                case "DELAY_DISABLE": {
                    getViewModel().updateDelaySetting(false);
                    switchCompat = (SwitchCompat) binding.delaySetting.switchView;
                    itemSettingBinding = binding.delaySetting;
                    break;
                }
                case "SPEAKER_ENABLE": {
                    getViewModel().updateSpeakerSetting(true);
                    switchCompat = (SwitchCompat) binding.speakerSetting.switchView;
                    itemSettingBinding = binding.speakerSetting;
                    break;
                }
                case "SPEAKER_DISABLE": {
                    getViewModel().updateSpeakerSetting(false);
                    switchCompat = (SwitchCompat) binding.speakerSetting.switchView;
                    itemSettingBinding = binding.speakerSetting;
                    break;
                }
                case "DING_DONG_ENABLE": {
                    getViewModel().updateDingDongSetting(true);
                    switchCompat = (SwitchCompat) binding.dingDongSetting.switchView;
                    itemSettingBinding = binding.dingDongSetting;
                    break;
                }
                case "DING_DONG_DISABLE": {
                    getViewModel().updateDingDongSetting(false);
                    switchCompat = (SwitchCompat) binding.dingDongSetting.switchView;
                    itemSettingBinding = binding.dingDongSetting;
                    break;
                }
                default:
                    return;
            }
            // switchCompat and itemSettingBinding.switchView are the same view, so this flips the
            // row's switch to match the value just sent. For example, SPEAKER_DISABLE arrives with
            // the switch checked, updateSpeakerSetting(false) runs, and the switch becomes
            // unchecked.
            switchCompat.setChecked(!((SwitchCompat) itemSettingBinding.switchView).isChecked());
        }
    }

    public final void showConfirmDialog(String type, String message) {
        // A new dialog is built per call. Its arguments carry the type under CONFIRM_TYPE, using
        // the same strings onMessage switches on, and the message under CONFIRM_TITLE, which is
        // null for the switch rows.
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();

        confirmDialogFragment.setArguments(BundleKt.bundleOf(new Pair<>("CONFIRM_TYPE", type), new Pair<>("CONFIRM_TITLE", message)));
        confirmDialog = confirmDialogFragment;
        // Makes this fragment the DialogCallback handed to the dialog.
        confirmDialogFragment.setListener(this);
        DialogFragment dialog = confirmDialog;
        if (dialog != null) {
            // Shown through the child fragment manager, so the dialog belongs to this fragment
            // rather than to the activity.
            dialog.show(getChildFragmentManager(), "");
        }
    }
}
