/*
 * Drives the device settings screen. It inflates and binds the layout by hand, wires up the toggle
 * rows, navigation rows, buttons and two spinners, and observes view model LiveData tied to the
 * view lifecycle. Actions that change the device go through a confirmation dialog: onClick or the
 * spinner listener picks a confirm type string and calls showConfirmDialog, and onMessage switches
 * on those same strings to apply the change and flip the matching switch. Spinner choices wait in
 * the view model's pending positions until they are confirmed, and onDismiss resets both spinners
 * to the committed positions. The binding field exists only between onCreateView and
 * onDestroyView, and most reads re-check it with checkNotNull.
 */
package app.elrato.security.setting;

import app.binding.FragmentSettingsBinding;
import app.binding.ItemSettingBinding;

import app.elrato.security.R;
import app.elrato.security.utils.G;

import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.DialogCallback;

import app.device.db.ConnectionType;

import app.ixledor.ui.FragmentLiveDataObserver;
import app.ixledor.ui.FragmentObserver;

import v1.ChangeObserver;

import setting.HiltSettingsFragment;

import di.SettingsUtils;
import di.SmsSenderKt;
import admin.tasks.PasswordHelper;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

/**
 * Acts as the click listener for the buttons and setting rows and as the DialogCallback for its
 * own confirm dialogs, so user actions and dialog results meet in onClick, onMessage and
 * onDismiss.
 */
public final class SettingsFragment extends HiltSettingsFragment implements View.OnClickListener, DialogCallback {

    /**
     * Assigned in onCreateView only after every required child view has been found, and cleared in
     * onDestroyView. Outside that window, reads guarded by checkNotNull throw
     * NullPointerException.
     */
    public FragmentSettingsBinding binding;

    /**
     * Kotlin Lazy built in the constructor. getViewModel casts its value to SettingViewModel, so
     * the first read creates or fetches the view model and later reads reuse it.
     */
    public final Lazy viewModelDelegate;

    /**
     * Holds the most recently created confirm dialog; each showConfirmDialog call overwrites it.
     */
    public ConfirmDialogFragment confirmDialog;

    public SettingsFragment() {
        // The view model owner is derived from this producer, which returns this fragment itself.
        FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(this);
        // NONE mode resolves the owner once on first access without any locking. This relies on
        // the lazy being read from a single thread, which holds for fragment lifecycle calls on
        // the main thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(SettingViewModel.class);
        // The store, extras and factory producers all share ownerLazy, so all three resolve
        // against the same owner.
        ViewModelStoreProvider storeProducer = new ViewModelStoreProvider(ownerLazy);
        CreationExtrasProvider extrasProducer = new CreationExtrasProvider(null, ownerLazy);
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this, ownerLazy);
        // ViewModelLazy builds nothing yet: the view model is created from these producers on the
        // first getValue, which is why this can run in the constructor before the fragment is
        // attached.
        viewModelDelegate = new ViewModelLazy<SettingViewModel>(viewModelClass, storeProducer, factoryProducer,
                extrasProducer);
    }

    /**
     * Builds a fresh ConfirmDialogFragment with the confirm type and an optional title in its
     * arguments, registers this fragment as its listener and shows it. onMessage switches on the
     * same type strings passed here, for example DELAY_ENABLE or ALARM_TIME. A null title is
     * allowed, and every caller passes null except the alarm-time and delay-time spinner cases.
     */
    public final void showConfirmDialog(String type, String title) {
        // Throws at once if type is null; title is not checked and may be null.
        Intrinsics.checkNotNullParameter(type, "type");
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setArguments(BundleKt.bundleOf(new Pair<>("CONFIRM_TYPE", type),
                new Pair<>("CONFIRM_TITLE", title)));
        this.confirmDialog = dialog;
        // Registers this fragment as the DialogCallback whose onMessage and onDismiss receive the
        // dialog's result.
        dialog.setListener(this);

        DialogFragment currentDialog = this.confirmDialog;
        if (currentDialog != null) {
            // The dialog is shown on the parent fragment manager, the same manager that holds this
            // fragment, not on the child manager.
            currentDialog.show(this.getParentFragmentManager(), "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // id is reassigned before each lookup, so when a lookup fails it still holds the ID of the
        // view that was missing.
        int id = R.id.admins;
        View adminsView = ViewBindings.findChildViewById(view, id);
        if (adminsView != null) {
            // The included row is wrapped in an ItemSettingBinding so that onViewCreated can reach
            // its switch, title, icon and root as fields.
            ItemSettingBinding adminsBinding = ItemSettingBinding.bind(adminsView);
            id = R.id.btnGetSimCharge;
            MaterialButton simChargeButton = ViewBindings.findChildViewById(view, id);

            if (simChargeButton != null) {
                id = R.id.btnOpenAdvancedSettings;
                MaterialButton advancedSettingsButton = ViewBindings.findChildViewById(view, id);

                if (advancedSettingsButton != null) {
                    id = R.id.btnSendChargeCode;
                    Button sendCodeButton = ViewBindings.findChildViewById(view, id);

                    if (sendCodeButton != null) {
                        id = R.id.btnUpdateFirmware;
                        MaterialButton updateFirmwareButton = ViewBindings.findChildViewById(view, id);

                        if (updateFirmwareButton != null) {
                            id = R.id.btnUpdateSettings;
                            MaterialButton updateSettingsButton = ViewBindings.findChildViewById(view, id);

                            if (updateSettingsButton != null) {
                                id = R.id.calls;
                                View callsView = ViewBindings.findChildViewById(view, id);

                                if (callsView != null) {
                                    ItemSettingBinding callsBinding = ItemSettingBinding.bind(callsView);
                                    id = R.id.cardView6;
                                    CardView cardView6 = ViewBindings.findChildViewById(view, id);

                                    if (cardView6 != null) {
                                        id = R.id.cardView7;
                                        CardView cardView7 = ViewBindings.findChildViewById(view, id);

                                        if (cardView7 != null) {
                                            id = R.id.containerItemSetting;
                                            ConstraintLayout containerItemSetting = ViewBindings.findChildViewById(view, id);

                                            if (containerItemSetting != null) {
                                                id = R.id.delaySetting;
                                                View delayView = ViewBindings.findChildViewById(view, id);

                                                if (delayView != null) {
                                                    ItemSettingBinding delayBinding = ItemSettingBinding.bind(delayView);
                                                    id = R.id.dingDongSetting;
                                                    View dingDongView = ViewBindings.findChildViewById(view, id);

                                                    if (dingDongView != null) {
                                                        ItemSettingBinding dingDongBinding = ItemSettingBinding.bind(dingDongView);
                                                        id = R.id.edtChargeCode;
                                                        EditText edtChargeCode = ViewBindings.findChildViewById(view, id);

                                                        if (edtChargeCode != null) {
                                                            id = R.id.materialCardView;
                                                            MaterialCardView materialCardView = ViewBindings.findChildViewById(view, id);

                                                            if (materialCardView != null) {
                                                                id = R.id.materialCardView5;
                                                                MaterialCardView materialCardView5 = ViewBindings.findChildViewById(view, id);

                                                                if (materialCardView5 != null) {
                                                                    id = R.id.remoteSetting;
                                                                    View remoteView = ViewBindings.findChildViewById(view, id);

                                                                    if (remoteView != null) {
                                                                        ItemSettingBinding remoteBinding = ItemSettingBinding.bind(remoteView);
                                                                        id = R.id.speakerSetting;
                                                                        View speakerView = ViewBindings.findChildViewById(view, id);

                                                                        if (speakerView != null) {
                                                                            ItemSettingBinding speakerBinding = ItemSettingBinding.bind(speakerView);
                                                                            id = R.id.spinnerAlarmTime;
                                                                            AppCompatSpinner alarmSpinner = ViewBindings.findChildViewById(view, id);

                                                                            if (alarmSpinner != null) {
                                                                                id = R.id.spinnerDelayTime;
                                                                                AppCompatSpinner delaySpinner = ViewBindings.findChildViewById(view, id);

                                                                                if (delaySpinner != null) {

                                                                                    id = R.id.textView10;
                                                                                    TextView textView10 = ViewBindings.findChildViewById(view, id);

                                                                                    if (textView10 != null) {

                                                                                        id = R.id.textView19;
                                                                                        TextView textView19 = ViewBindings.findChildViewById(view, id);

                                                                                        if (textView19 != null) {

                                                                                            id = R.id.textView28;
                                                                                            TextView textView28 = ViewBindings.findChildViewById(view, id);

                                                                                            if (textView28 != null) {

                                                                                                id = R.id.textView9;
                                                                                                TextView textView9 = ViewBindings.findChildViewById(view, id);

                                                                                                if (textView9 != null) {

                                                                                                    id = R.id.txtSimCharge;
                                                                                                    MaterialTextView txtSimCharge = ViewBindings.findChildViewById(view, id);

                                                                                                    if (txtSimCharge != null) {
                                                                                                        // The layout root is cast to ScrollView, so a root
                                                                                                        // of any other type throws ClassCastException here.
                                                                                                        ScrollView root = (ScrollView) view;
                                                                                                        // This is the only place binding is set in this
                                                                                                        // method. If any lookup failed, execution never gets
                                                                                                        // here and the method throws instead.
                                                                                                        binding = new FragmentSettingsBinding(root, adminsBinding,
                                                                                                                simChargeButton, advancedSettingsButton, sendCodeButton,
                                                                                                                updateFirmwareButton, updateSettingsButton,
                                                                                                                callsBinding, cardView6, cardView7, containerItemSetting,
                                                                                                                delayBinding, dingDongBinding,
                                                                                                                edtChargeCode, materialCardView, materialCardView5,
                                                                                                                remoteBinding, speakerBinding, alarmSpinner, delaySpinner,
                                                                                                                textView10, textView19, textView28,
                                                                                                                textView9, txtSimCharge);

                                                                                                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                                                                        return root;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. id names the first missing view: if spinnerDelayTime
        // were absent, the message would end with that view's resource name. The layout and this
        // lookup chain must therefore stay in step.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so the fragment stops referencing the destroyed view tree; the next
        // onCreateView assigns a new binding.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each use re-reads the field and checks it with checkNotNull, which throws
        // NullPointerException if the view has already been destroyed.
        FragmentSettingsBinding settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        // All five buttons share this fragment as their listener; onClick tells them apart by view
        // ID.
        settingsBinding.btnGetSimCharge.setOnClickListener(this);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        settingsBinding.btnUpdateFirmware.setOnClickListener(this);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        settingsBinding.btnSendChargeCode.setOnClickListener(this);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        settingsBinding.btnOpenAdvancedSettings.setOnClickListener(this);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        settingsBinding.btnUpdateSettings.setOnClickListener(this);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        // Only the three toggle rows (delay, ding dong and speaker) make their switch visible. The
        // admins, remote and calls rows leave its visibility untouched and act as navigation
        // entries.
        SwitchCompat itemSwitch = (SwitchCompat) settingsBinding.delaySetting.switchView;
        Intrinsics.checkNotNullExpressionValue(itemSwitch, "binding.delaySetting.switchItemSetting");
        itemSwitch.setVisibility(View.VISIBLE);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        TextView titleView = (TextView) settingsBinding.delaySetting.titleView;
        titleView.setText(this.getString(R.string.delay_state));
        // Glide.with(this) ties the icon load to this fragment's lifecycle.
        RequestBuilder request = Glide.with(this).load(R.drawable.ic_delay);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        request.into((ImageView) settingsBinding.delaySetting.iconView);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        // Clicking the row starts the change. The switch state is flipped only in onMessage, after
        // the user confirms.
        LinearLayout itemRoot = (LinearLayout) settingsBinding.delaySetting.rootView;
        itemRoot.setOnClickListener(this);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        itemSwitch = (SwitchCompat) settingsBinding.dingDongSetting.switchView;
        Intrinsics.checkNotNullExpressionValue(itemSwitch, "binding.dingDongSetting.switchItemSetting");
        itemSwitch.setVisibility(View.VISIBLE);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        titleView = (TextView) settingsBinding.dingDongSetting.titleView;
        titleView.setText(this.getString(R.string.ding_dong));
        request = Glide.with(this).load(R.drawable.ic_bell);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        request.into((ImageView) settingsBinding.dingDongSetting.iconView);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        itemRoot = (LinearLayout) settingsBinding.dingDongSetting.rootView;
        itemRoot.setOnClickListener(this);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        itemSwitch = (SwitchCompat) settingsBinding.speakerSetting.switchView;
        Intrinsics.checkNotNullExpressionValue(itemSwitch, "binding.speakerSetting.switchItemSetting");
        itemSwitch.setVisibility(View.VISIBLE);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        titleView = (TextView) settingsBinding.speakerSetting.titleView;
        // The speaker row title depends on the current device type: CL devices show the speaker
        // label and all others the alarm label. The confirm types stay SPEAKER_ENABLE and
        // SPEAKER_DISABLE either way.
        titleView.setText(this.getString(G.Companion.getDevice().getDeviceType() == ConnectionType.CL ? R.string.speaker : R.string.alarm));
        request = Glide.with(this).load(R.drawable.ic_speaker);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        request.into((ImageView) settingsBinding.speakerSetting.iconView);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        itemRoot = (LinearLayout) settingsBinding.speakerSetting.rootView;
        itemRoot.setOnClickListener(this);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        titleView = (TextView) settingsBinding.admins.titleView;
        titleView.setText(this.getString(R.string.admins));
        request = Glide.with(this).load(R.drawable.ic_managers);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        request.into((ImageView) settingsBinding.admins.iconView);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        itemRoot = (LinearLayout) settingsBinding.admins.rootView;
        itemRoot.setOnClickListener(this);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        titleView = (TextView) settingsBinding.remoteSetting.titleView;
        titleView.setText(this.getString(R.string.remote_settings));
        request = Glide.with(this).load(R.drawable.ic_remote2);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        request.into((ImageView) settingsBinding.remoteSetting.iconView);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        itemRoot = (LinearLayout) settingsBinding.remoteSetting.rootView;
        itemRoot.setOnClickListener(this);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        titleView = (TextView) settingsBinding.calls.titleView;
        titleView.setText(this.getString(R.string.calls));
        request = Glide.with(this).load(R.drawable.ic_calls);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        request.into((ImageView) settingsBinding.calls.iconView);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        itemRoot = (LinearLayout) settingsBinding.calls.rootView;
        itemRoot.setOnClickListener(this);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        View updateFirmwareButton = settingsBinding.btnUpdateFirmware;
        Intrinsics.checkNotNullExpressionValue(updateFirmwareButton, "binding.btnUpdateFirmware");
        String firmware = G.Companion.getDevice().getFirmware();
        // The firmware update button is hidden when the firmware version contains a dash
        updateFirmwareButton.setVisibility(firmware != null && StringsKt.contains(firmware, "-", false) ? View.GONE : View.VISIBLE);
        // Both spinners take their entries from the ranges in Setting.Companion, and the positions
        // stored in the view model index into these lists.
        Setting.Companion ranges = Setting.Companion;
        ArrayAdapter alarmAdapter = new ArrayAdapter(this.requireContext(), R.layout.layout_spinner, ranges.getAlarmRange());
        ArrayAdapter delayAdapter = new ArrayAdapter(this.requireContext(), R.layout.layout_spinner, ranges.getDelayRange());
        // One listener serves both spinners and dispatches on the parent's ID, so adding a spinner
        // needs both a case here and this listener attached.
        AdapterView.OnItemSelectedListener selectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long rowId) {
                // onDismiss sets the tag to the committed position. While no tag is set, every
                // selection is ignored. A tag equal to the new position means the current value
                // was picked again: with tag 2, position 2 returns here, while position 3 goes on
                // to a dialog.
                Object tag = parent != null ? parent.getTag() : null;
                if (tag == null || Intrinsics.areEqual(tag, position)) {
                    return;
                }

                // parent is non-null here, because a null parent gives a null tag and has already
                // returned above.
                switch (parent.getId()) {
                    // Matches only a parent carrying the delaySetting ID. Its confirm type comes
                    // from the delay switch state, not from the selected position.
                    case R.id.delaySetting: {
                        // When checkWaitElapsed(false) returns false, the selection is dropped and
                        // no dialog opens.
                        if (!G.Companion.checkWaitElapsed(false)) {
                            return;
                        }

                        FragmentSettingsBinding currentBinding = binding;
                        Intrinsics.checkNotNull(currentBinding);
                        SwitchCompat delaySwitch = (SwitchCompat) currentBinding.delaySetting.switchView;
                        showConfirmDialog(delaySwitch.isChecked() ? "DELAY_DISABLE" : "DELAY_ENABLE", null);
                        break;
                    }
                    case R.id.spinnerAlarmTime: {
                        if (!G.Companion.checkWaitElapsed(false)) {
                            return;
                        }

                        // The dialog is shown before the position is saved, but it only returns
                        // after user input, so pendingAlarmPosition is always set by then. The position
                        // reaches alarmPosition only on confirmation, so cancelling leaves
                        // alarmPosition unchanged.
                        showConfirmDialog("ALARM_TIME", getString(R.string.is_alarm_time_update, alarmAdapter.getItem(position)));
                        getViewModel().pendingAlarmPosition = position;
                        break;
                    }
                    case R.id.spinnerDelayTime: {
                        if (!G.Companion.checkWaitElapsed(false)) {
                            return;
                        }

                        // Same flow as the alarm spinner: pendingDelayPosition holds the pending
                        // choice until DELAY_TIME is confirmed, and then it is copied to
                        // delayPosition.
                        showConfirmDialog("DELAY_TIME", getString(R.string.is_delay_time_update, delayAdapter.getItem(position)));
                        getViewModel().pendingDelayPosition = position;
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        // Each adapter is attached before its listener. With no tag set, any selection callback
        // caused by attaching the adapter would return early in any case.
        settingsBinding.spinnerDelayTime.setAdapter(delayAdapter);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        settingsBinding.spinnerDelayTime.setOnItemSelectedListener(selectedListener);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        settingsBinding.spinnerAlarmTime.setAdapter(alarmAdapter);
        settingsBinding = binding;
        Intrinsics.checkNotNull(settingsBinding);
        settingsBinding.spinnerAlarmTime.setOnItemSelectedListener(selectedListener);
        // The current device must have an ID: checkNotNull throws if it is null, before any
        // observer is registered.
        Long deviceId = G.Companion.getDevice().getId();
        Intrinsics.checkNotNull(deviceId);
        // Observers are bound to getViewLifecycleOwner, so LiveData removes them when the view is
        // destroyed and they are registered again on the next onViewCreated, matching the lifetime
        // of binding.
        LiveData simLiveData = getViewModel().simDao.observeById(deviceId);
        LifecycleOwner owner = getViewLifecycleOwner();
        FragmentLiveDataObserver simObserver = new FragmentLiveDataObserver(this, 6);
        simLiveData.observe(owner, simObserver);
        // requestSent is set to true by the SIM charge query, the charge code send and the
        // settings refresh; its observer is registered here.
        getViewModel().requestSent.observe(getViewLifecycleOwner(), new FragmentObserver(this, 8));
        LiveData settingsLiveData = getViewModel().settingDao.findById(G.Companion.getDevice().getId());
        owner = this.getViewLifecycleOwner();
        ChangeObserver settingsObserver = new ChangeObserver(this, 9);
        settingsLiveData.observe(owner, settingsObserver);
    }

    @Override
    public void onClick(View view) {
        boolean isEmpty = false;
        Integer id = null;

        if (view != null) {
            id = view.getId();
        }

        String confirmType;
        // id is a boxed Integer, so each test checks for null before comparing; unboxing a null id
        // would throw NullPointerException.
        if (id != null && id == R.id.btnGetSimCharge) {
            G.Companion companion = G.Companion;

            // The SIM charge query and the settings refresh pass true to checkWaitElapsed, while
            // the confirm-based actions pass false.
            if (!companion.checkWaitElapsed(true)) {
                return;
            }

            SettingViewModel model = getViewModel();
            // Sent at once, with no dialog. The command is an asterisk, the stored password, then
            // *charge#; a stored password P gives *P*charge#.
            SmsSenderKt.sendCommand(companion,
                    model.smsSender,
                    "*" + PasswordHelper.readPassword(companion, "password") + "*charge#");

            // Marks a request as sent, which the requestSent observer registered in onViewCreated
            // receives.
            model.requestSent.setValue(true);
        } else {
            // Every ID except the ding dong row enters this branch. The ding dong row is handled
            // in the final else, which chooses DING_DONG_ENABLE or DING_DONG_DISABLE.
            if (id == null || id != R.id.dingDongSetting) {
                NavController controller;
                int destination;
                // Navigation branches return at once and never reach showConfirmDialog.
                if (id != null && id == R.id.btnOpenAdvancedSettings) {
                    controller = NavHostFragment.findNavController(this);
                    destination = R.id.action_settings_to_advancedSetting;
                    controller.navigate(destination, null, null);
                    return;
                }

                if (id != null && id == R.id.btnSendChargeCode) {
                    FragmentSettingsBinding settingsBinding = binding;
                    Intrinsics.checkNotNull(settingsBinding);

                    EditText editText = settingsBinding.edtChargeCode;
                    Intrinsics.checkNotNullExpressionValue(editText, "binding.edtChargeCode");
                    // An empty result from getTrimmedText ignores the click before
                    // checkWaitElapsed is consulted, so no dialog opens.
                    if (SettingsUtils.getTrimmedText(editText).length() != 0)
                        isEmpty = false;
                    else
                        isEmpty = true;

                    if (!isEmpty) {
                        if (!G.Companion.checkWaitElapsed(false)) {
                            return;
                        }

                        // The code is not captured here. onMessage reads the field again on
                        // confirmation, so the text present at that moment is what is sent.
                        showConfirmDialog("SIM_CHARGE_CODE", null);
                    }
                    return;
                }

                if (id != null && id == R.id.speakerSetting) {
                    if (!G.Companion.checkWaitElapsed(false)) {
                        return;
                    }

                    FragmentSettingsBinding speakerBinding = binding;
                    Intrinsics.checkNotNull(speakerBinding);

                    SwitchCompat switchCompat = (SwitchCompat) speakerBinding.speakerSetting.switchView;

                    // The confirm type reflects the switch's current state: a checked switch asks
                    // to disable and an unchecked one asks to enable. The switch itself is not
                    // changed here; onMessage flips it after confirmation.
                    confirmType = switchCompat.isChecked() ? "SPEAKER_DISABLE" : "SPEAKER_ENABLE";
                } else {
                    // Each inner branch below returns, so only the delaySetting ID falls through
                    // to the delay code after these nested tests.
                    if (id == null || id != R.id.delaySetting) {
                        if (id == null || id != R.id.admins) {
                            if (id == null || id != R.id.calls) {
                                if (id == null || id != R.id.remoteSetting) {
                                    if (id == null || id != R.id.btnUpdateFirmware) {
                                        if (id == null || id != R.id.btnUpdateSettings) {
                                            // Any unrecognised ID, including a null one, ends here
                                            // without effect.
                                            return;
                                        }

                                        if (!G.Companion.checkWaitElapsed(true)) {
                                            return;
                                        }

                                        // Asks the view model for fresh device settings and raises
                                        // requestSent, with no confirm dialog.
                                        getViewModel().getDeviceSetting();
                                        getViewModel().requestSent.setValue(true);
                                        return;
                                    }

                                    // The firmware check is handed to the main activity, and no
                                    // checkWaitElapsed gate applies to this button.
                                    SettingsUtils.getMainActivity(this).checkFirmware(false);
                                    return;
                                }
                                controller = NavHostFragment.findNavController(this);
                                destination = R.id.action_settings_to_remote;
                            } else {
                                controller = NavHostFragment.findNavController(this);
                                destination = R.id.action_settings_to_calls;
                            }
                        } else {
                            controller = NavHostFragment.findNavController(this);
                            destination = R.id.action_settings_to_admins;
                        }

                        // Shared by the admins, calls and remote rows, each of which set
                        // controller and destination above.
                        controller.navigate(destination, null, null);
                        return;
                    }

                    if (!G.Companion.checkWaitElapsed(false)) {
                        return;
                    }

                    FragmentSettingsBinding delayBinding = binding;
                    Intrinsics.checkNotNull(delayBinding);

                    SwitchCompat delaySwitch = (SwitchCompat) delayBinding.delaySetting.switchView;

                    confirmType = delaySwitch.isChecked() ? "DELAY_DISABLE" : "DELAY_ENABLE";
                }
            } else {
                if (!G.Companion.checkWaitElapsed(false)) {
                    return;
                }

                FragmentSettingsBinding dingDongBinding = binding;
                Intrinsics.checkNotNull(dingDongBinding);

                SwitchCompat dingDongSwitch = (SwitchCompat) dingDongBinding.dingDongSetting.switchView;

                confirmType = dingDongSwitch.isChecked() ? "DING_DONG_DISABLE" : "DING_DONG_ENABLE";
            }

            // Reached only by the speaker, delay and ding dong rows after checkWaitElapsed(false)
            // has passed; every other path has already returned.
            showConfirmDialog(confirmType, null);
        }
    }

    @Override
    public void onMessage(String message) {
        if (message != null) {
            FragmentSettingsBinding currentBinding;
            SwitchCompat itemSwitch;
            ItemSettingBinding settingBinding;

            // The labelled blocks choose which row's switch to flip. break speaker lands on the
            // speaker code, break delay on the delay code and a plain break on the ding dong code;
            // each then jumps with break toggle to the shared flip at the end.
            toggle: {
                speaker: {
                    delay: {
                        switch (message) {
                            case "SPEAKER_ENABLE":
                                getViewModel().updateSpeakerSetting(true);
                                break speaker;
                            case "DELAY_ENABLE":
                                getViewModel().updateDelaySetting(true);
                                break delay;
                            case "DELAY_TIME":
                                SettingViewModel settingViewModel = getViewModel();

                                // The pending choice is copied into the committed position first,
                                // so updateDelayTime runs with delayPosition already holding the
                                // confirmed choice, and onDismiss reapplies that value to the
                                // spinner.
                                settingViewModel.delayPosition = settingViewModel.pendingDelayPosition;
                                getViewModel().updateDelayTime();
                                return;
                            case "SIM_CHARGE_CODE":

                                FragmentSettingsBinding viewBinding = binding;
                                Intrinsics.checkNotNull(viewBinding);

                                EditText editText = viewBinding.edtChargeCode;
                                Intrinsics.checkNotNullExpressionValue(editText, "binding.edtChargeCode");

                                // Read from the field now, at confirmation, and placed between
                                // *addcharge* and #: password P and code 1234 give
                                // *P*addcharge*1234#.
                                String code = SettingsUtils.getTrimmedText(editText);
                                SettingViewModel model = getViewModel();

                                Objects.requireNonNull(model);
                                Intrinsics.checkNotNullParameter(code, "code");

                                G.Companion companion = G.Companion;
                                SmsSenderKt.sendCommand(companion,
                                        model.smsSender,
                                        "*" + PasswordHelper.readPassword(companion, "password") + "*addcharge*" + code + '#');

                                model.requestSent.setValue(true);

                                currentBinding = binding;
                                Intrinsics.checkNotNull(currentBinding);

                                // Once cleared, a second tap on btnSendChargeCode finds an empty
                                // field and is ignored, so the same code is not resent by
                                // accident.
                                currentBinding.edtChargeCode.getText().clear();
                                return;
                            case "ALARM_TIME":
                                // Same commit-then-update order as DELAY_TIME, using the alarm
                                // positions and updateAlarmTime.
                                getViewModel().alarmPosition = getViewModel().pendingAlarmPosition;
                                getViewModel().updateAlarmTime();
                                return;
                            case "DING_DONG_DISABLE":
                                getViewModel().updateDingDongSetting(false);
                                break;
                            case "SPEAKER_DISABLE":
                                getViewModel().updateSpeakerSetting(false);
                                break speaker;
                            case "DELAY_DISABLE":
                                getViewModel().updateDelaySetting(false);
                                break delay;
                            case "DING_DONG_ENABLE":
                                getViewModel().updateDingDongSetting(true);
                                break;
                            default:
                                // Unknown types return before any switch is touched.
                                return;
                        }

                        currentBinding = binding;
                        Intrinsics.checkNotNull(currentBinding);

                        itemSwitch = (SwitchCompat) currentBinding.dingDongSetting.switchView;
                        settingBinding = currentBinding.dingDongSetting;
                        break toggle;
                    }

                    currentBinding = binding;
                    Intrinsics.checkNotNull(currentBinding);

                    itemSwitch = (SwitchCompat) currentBinding.delaySetting.switchView;
                    settingBinding = currentBinding.delaySetting;
                    break toggle;
                }

                currentBinding = binding;
                Intrinsics.checkNotNull(currentBinding);

                itemSwitch = (SwitchCompat) currentBinding.speakerSetting.switchView;
                settingBinding = currentBinding.speakerSetting;
            }

            // itemSwitch and settingBinding.switchView are the same switch, so this inverts its
            // current state. For example, DELAY_ENABLE on an unchecked delay switch leaves it
            // checked, matching the update just sent to the view model.
            itemSwitch.setChecked(!((SwitchCompat) settingBinding.switchView).isChecked());
        }
    }

    /**
     * Every call goes through the lazy delegate, so the instance is created once and reused, and
     * fields such as pendingAlarmPosition persist between calls.
     */
    public final SettingViewModel getViewModel() {
        return (SettingViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public void onDismiss() {
        binding.spinnerAlarmTime.setSelection(getViewModel().alarmPosition);
        binding.spinnerAlarmTime.setTag(getViewModel().alarmPosition);
        binding.spinnerDelayTime.setSelection(getViewModel().delayPosition);
        binding.spinnerDelayTime.setTag(getViewModel().delayPosition);
    }
}
