package app.ixledor.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import app.elrato.security.R;
import app.elrato.security.ixledor.IxledorFragment;
import app.elrato.security.call.Call;
import app.elrato.security.call.CallFragment;
import app.elrato.security.chirp.ChirpFragment;
import app.elrato.security.device.Device;
import app.elrato.security.device.password.ChangePassDialogFragment;
import app.elrato.security.device.password.DevicePassDialogViewModel;
import app.elrato.security.device.password.EnterPassDialogFragment;
import app.elrato.security.info.InfoFragment;
import app.elrato.security.info.Timezone;
import app.elrato.security.output.OutputFragment;
import app.elrato.security.output.OutputViewModel;
import app.elrato.security.setting.AdvancedSettingFragment;
import app.elrato.security.setting.Setting;
import app.elrato.security.setting.SettingsFragment;
import app.elrato.security.sim.SimFragment;
import app.elrato.security.status.StatusFragment;
import app.elrato.security.utils.G;
import call.tasks.ShowRemoteCallDialogAction;
import kotlin.collections.CollectionsKt;
import di.Resource;
import di.SettingsUtils;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.binding.AdvancedSettingBinding;
import app.binding.InfoBinding;
import app.binding.StatusBinding;
import app.ui.dialog.ConfirmDialogFragment;
import enums.ResultCodes;
import l2.CreateInitOutputsCoroutine;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One Observer class serves many fragments: the kind value picks the branch of onChanged that runs
 * and the types that target and data are cast to. A kind that does not match its fragment type
 * throws ClassCastException on the first emission. Any kind other than 0 to 9 falls to the default
 * branch, which expects a StatusFragment and a Device.
 */
public final class FragmentObserver implements Observer {

    /**
     * Fixed at construction; each integer maps to exactly one case in onChanged, so adding a
     * screen means adding a case and passing its number here.
     */
    public final int kind;
    /**
     * Kept as Object and cast inside each case, so one field can hold any of the fragment types
     * handled below.
     */
    public final Object target;

    public FragmentObserver(Fragment targetFragment, int kind) {
        this.kind = kind;
        target = targetFragment;
    }

    /**
     * Notify the respective fragment and update its UI with the provided data.
     */
    @Override
    public final void onChanged(Object data) {
        // Each case returns on its own, so no branch falls through into the next one.
        switch (kind) {
            // ListAdapter diffs the new list against the current one on a background thread and
            // only rebinds changed rows.
            case 0:
                IxledorFragment ixledorFragment = (IxledorFragment) target;
                List bisims = (List) data;

                ListAdapter ixledorAdapter = ixledorFragment.adapter;
                ixledorAdapter.submitList(bisims);
                return;
            case 1:
                CallFragment callFragment = (CallFragment) target;
                Boolean edit = (Boolean) data;

                // Unboxing the Boolean throws NullPointerException if the LiveData ever emits
                // null; true schedules the remote call dialog, false goes to the delete
                // confirmation.
                if (edit) {
                    SettingsUtils.runDelayed(new ShowRemoteCallDialogAction(callFragment));
                    return;
                }
                // The delete dialog is shown only when this check returns true; otherwise the
                // emission is ignored.
                if (G.Companion.checkWaitElapsed(false)) {
                    Object[] formatArgs = new Object[1];
                    Call call = callFragment.getViewModel().call;
                    // With no call loaded, null is passed as the format argument, so the title is
                    // still built and the dialog still opens.
                    formatArgs[0] = call != null ? call.getNumber() : null;
                    String title = callFragment.getString(R.string.delete_phone_number_, formatArgs);

                    ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();

                    Bundle bundle = new Bundle();
                    // The type and title travel as arguments, so the dialog gets them back when
                    // the framework recreates it.
                    bundle.putString("CONFIRM_TYPE", "CALL");
                    bundle.putString("CONFIRM_TITLE", title);
                    confirmDialogFragment.setArguments(bundle);
                    // The fragment keeps the dialog and is set as its listener before show, so the
                    // dialog reports back to this fragment.
                    callFragment.confirmDialog = confirmDialogFragment;
                    confirmDialogFragment.listener = callFragment;
                    confirmDialogFragment.show(callFragment.getParentFragmentManager(), "");
                    return;
                }
                return;
            case 2:
                ChirpFragment chirpFragment = (ChirpFragment) target;
                Boolean result = (Boolean) data;

                // Only true triggers the toast; false is the resting value written back just
                // below.
                if (result) {
                    SettingsUtils.showToast(chirpFragment, chirpFragment.getString(R.string.request_sent));
                    // Resetting to FALSE stops the toast from reappearing when LiveData redelivers
                    // its last value to a new observer, such as after a rotation.
                    chirpFragment.getViewModel().requestSent.setValue(Boolean.FALSE);
                }
                return;
            case 3:
                ChangePassDialogFragment changePassDialogFragment = (ChangePassDialogFragment) target;
                Resource resource = (Resource) data;

                // Code 1 runs the success path and code 2 shows the resource's message as a toast;
                // any other code leaves the dialog unchanged.
                int code = ResultCodes.toCode(resource.status);
                if (code != 1) {
                    if (code == 2) {
                        SettingsUtils.showToast(changePassDialogFragment, resource.message);
                        return;
                    }
                    return;
                }
                EditText edtAppPass = changePassDialogFragment.binding.edtAppPass;

                // The keyboard is hidden from the still-attached EditText before the dialog is
                // dismissed.
                SettingsUtils.hideKeyboard(edtAppPass);

                // Tells the main activity the stored login password changed before the success
                // toast and dismissal.
                SettingsUtils.getMainActivity(changePassDialogFragment).onPasswordUpdated();

                SettingsUtils.showToast(changePassDialogFragment, changePassDialogFragment.getString(R.string.login_password_successfully_updated));
                changePassDialogFragment.dismiss();
                return;
            case 4:
                EnterPassDialogFragment enterPassDialogFragment = (EnterPassDialogFragment) target;
                Boolean matches = (Boolean) data;

                if (matches) {
                    // Only a dialog opened with type "AppPassDisable" changes preferences on a
                    // correct entry; any other type just closes.
                    if (Intrinsics.areEqual(enterPassDialogFragment.getArgs().type, "AppPassDisable")) {
                        DevicePassDialogViewModel devicePassDialogViewModel = enterPassDialogFragment.getViewModel();
                        // Each edit is applied separately; apply writes memory at once and
                        // persists to disk in the background.
                        devicePassDialogViewModel.prefManager.preferences.edit().putBoolean("AppPassEnable", false).apply();
                        devicePassDialogViewModel.prefManager.preferences.edit().putString("AppPass", "1234").apply();

                        SettingsUtils.getMainActivity(enterPassDialogFragment).onPasswordUpdated();

                        SettingsUtils.showToast(enterPassDialogFragment, enterPassDialogFragment.getString(R.string.login_password_disabled));
                    }
                    // The keyboard is hidden and the dialog dismissed on every correct entry,
                    // whatever the type.
                    EditText edtDevicePass = enterPassDialogFragment.binding.edtDevicePass;

                    SettingsUtils.hideKeyboard(edtDevicePass);
                    enterPassDialogFragment.dismiss();
                    return;
                }
                // A wrong entry leaves the dialog open so the user can retry.
                SettingsUtils.showToast(enterPassDialogFragment, enterPassDialogFragment.getString(R.string.wrong_password));
                return;
            case 5:
                InfoFragment infoFragment = (InfoFragment) target;
                List<Timezone> timezones = (List<Timezone>) data;

                // The spinner gets a new adapter on every emission of the timezone list.
                ArrayAdapter<Timezone> arrayAdapter = new ArrayAdapter<Timezone>(infoFragment.requireContext(), R.layout.layout_spinner, timezones);
                InfoBinding infoBinding = infoFragment.binding;

                infoBinding.spinnerTimezone.setAdapter(arrayAdapter);

                // Info is observed only after the spinner has its adapter; because this runs on
                // every emission, each new timezone list registers one more observer on the view
                // lifecycle.
                infoFragment.getViewModel().infoDao.observeInfo(G.Companion.getDevice().getId()).observe(infoFragment.getViewLifecycleOwner(), new FragmentLiveDataObserver(infoFragment, 4));
                return;
            case 6:
                OutputFragment outputFragment = (OutputFragment) target;
                List items = (List) data;

                // An empty list does not reach the adapter; instead the view model's scope starts
                // CreateInitOutputsCoroutine on the IO dispatcher.
                if (items.isEmpty()) {

                    OutputViewModel outputViewModel = outputFragment.getViewModel();
                    // Running in viewModelScope ties the coroutine to the view model, so it is
                    // cancelled when the view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(outputViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CreateInitOutputsCoroutine(outputViewModel, null));
                    return;
                }
                ListAdapter outputAdapter = outputFragment.outputAdapter;

                // Submitting null first clears the adapter, so the next list is not diffed against
                // the old one and every row is rebound.
                outputAdapter.submitList(null);
                outputAdapter.submitList(items);
                return;
            case 7:
                AdvancedSettingFragment advancedSettingFragment = (AdvancedSettingFragment) target;
                Setting setting = (Setting) data;

                // A null setting starts setInitSettings and leaves the switches and spinners
                // untouched for this emission.
                if (setting == null) {
                    advancedSettingFragment.getViewModel().setInitSettings();
                    return;
                }

                AdvancedSettingBinding advancedSettingBinding = advancedSettingFragment.binding;

                ((SwitchCompat) advancedSettingBinding.speakerSetting.switchView).setChecked(setting.isSpeakerEnable());

                ((SwitchCompat) advancedSettingBinding.dingDongSetting.switchView).setChecked(setting.isDingDongEnable());

                ((SwitchCompat) advancedSettingBinding.delaySetting.switchView).setChecked(setting.isDelayEnable());

                // The alarm time is turned into a spinner position; the same index goes to the
                // view model, the spinner selection and the spinner tag.
                int currentIndex = Setting.Companion.indexOfAlarmTime(setting.getAlarmTime());
                advancedSettingFragment.getViewModel().alarmPosition = currentIndex;
                advancedSettingBinding.spinnerAlarmTime.setSelection(currentIndex);
                advancedSettingBinding.spinnerAlarmTime.setTag(currentIndex);

                // The same three places are updated for the delay time, reusing the index
                // variable.
                currentIndex = Setting.Companion.indexOfDelayTime(setting.getDelayTime());
                advancedSettingFragment.getViewModel().delayPosition = currentIndex;
                advancedSettingBinding.spinnerDelayTime.setSelection(currentIndex);
                advancedSettingBinding.spinnerDelayTime.setTag(currentIndex);
                return;
            case 8:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                Boolean ok = (Boolean) data;

                // Same pattern as the chirp screen: the toast shows once per true value, and the
                // flag is reset to FALSE.
                if (ok) {
                    SettingsUtils.showToast(settingsFragment, settingsFragment.getString(R.string.request_sent));
                    settingsFragment.getViewModel().requestSent.setValue(Boolean.FALSE);
                }
                return;
            case 9:
                SimFragment simFragment = (SimFragment) target;
                Boolean sent = (Boolean) data;

                // A true value shows the request toast and is reset to FALSE right away, so it
                // appears once per request.
                if (sent) {
                    SettingsUtils.showToast(simFragment, simFragment.getString(R.string.request_sent));
                    simFragment.getViewModel().requestSent.setValue(Boolean.FALSE);
                }
                return;
            default:
                StatusFragment statusFragment = (StatusFragment) target;
                Device device = (Device) data;

                // The controlling text is a hyphen-separated value such as "Remote-phone12"; it
                // drives both the role label and the role icon level.
                String controlledBy = device.getControlledBy();
                ArrayList<String> segments;
                if (controlledBy != null) {
                    // The split has no limit, keeping every piece, and each piece is lowercased
                    // with Locale.ROOT so checks do not depend on the device locale.
                    List<String> parts = StringsKt.split(controlledBy, new String[]{"-"}, false, 0);
                    // The list is sized to the number of pieces (10 if the size is unknown).
                    segments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                    for (String part : parts) {
                        segments.add(part.toLowerCase(Locale.ROOT));
                    }
                } else {
                    segments = null;
                }
                StatusBinding statusBinding = statusFragment.binding;
                TextView roleText = statusBinding.roleText;

                String roleLabel;
                // A null value, or one with no hyphen, has fewer than two segments and shows "-".
                if ((segments != null ? segments.size() : 0) > 1) {
                    String firstSegment;
                    // The prefix test runs on the lowercased first segment, so "Remote-x" and
                    // "remotely-x" both take the remote branch.
                    if (segments != null && (firstSegment = segments.get(0)) != null && StringsKt.startsWith(firstSegment, "remote", false)) {
                        CharSequence remoteSegment = segments.get(1);
                        // split at every point where a non-digit is followed by a digit
                        Pattern pattern = Pattern.compile("(?<=\\D)(?=\\d)");
                        // Checks that the limit passed to the split is not negative; 0 means no
                        // limit.
                        StringsKt.requireNonNegativeLimit(0);
                        Matcher matcher = pattern.matcher(remoteSegment);
                        List<String> pieces;
                        // With no letter-to-digit boundary, the whole segment is the only piece;
                        // "12" stays "12".
                        if (!matcher.find()) {
                            pieces = CollectionsKt.listOf(remoteSegment.toString());
                        } else {
                            ArrayList<String> found = new ArrayList<>(10);
                            int start = 0;
                            do {
                                // Each piece runs from the end of the last match to the start of
                                // the next; "phone12" gives "phone", then the tail "12".
                                found.add(remoteSegment.subSequence(start, matcher.start()).toString());
                                start = matcher.end();
                            } while (matcher.find());
                            found.add(remoteSegment.subSequence(start, remoteSegment.length()).toString());
                            pieces = found;
                        }
                        // The last piece fills the label, so "remote-phone12" shows the remote
                        // string with "12".
                        roleLabel = statusFragment.getString(R.string.remote_, pieces.get(CollectionsKt.getLastIndex(pieces)));
                    } else {
                        String roleSegment;
                        // A first segment starting with "super" gets the chief label with no
                        // number.
                        if (segments != null && (roleSegment = segments.get(0)) != null && StringsKt.startsWith(roleSegment, "super", false)) {
                            roleLabel = statusFragment.getString(R.string.chief);
                        } else {
                            List<String> pieces;
                            if (segments != null) {
                                // Any other role uses the second segment the same way;
                                // "admin-user3x4" splits into "user", "3x", "4", so the label gets
                                // "4".
                                String adminSegment = segments.get(1);
                                if (adminSegment != null) {
                                    // split at every point where a non-digit is followed by a digit
                                    Pattern pattern = Pattern.compile("(?<=\\D)(?=\\d)");
                                    StringsKt.requireNonNegativeLimit(0);
                                    Matcher matcher = pattern.matcher(adminSegment);
                                    if (!matcher.find()) {
                                        pieces = CollectionsKt.listOf(adminSegment.toString());
                                    } else {
                                        ArrayList<String> found = new ArrayList<>(10);
                                        int start = 0;
                                        do {
                                            found.add(adminSegment.subSequence(start, matcher.start()).toString());
                                            start = matcher.end();
                                        } while (matcher.find());
                                        found.add(adminSegment.subSequence(start, adminSegment.length()).toString());
                                        pieces = found;
                                    }
                                } else {
                                    pieces = null;
                                }
                            } else {
                                pieces = null;
                            }
                            // If the second segment is null, null is passed as the format
                            // argument.
                            roleLabel = statusFragment.getString(R.string.admin_, pieces != null ? pieces.get(CollectionsKt.getLastIndex(pieces)) : null);
                        }
                    }
                } else {
                    roleLabel = "-";
                }
                roleText.setText(roleLabel);

                String controlledByRaw = device.getControlledBy();
                // This check uses the raw first segment and exact equality, so only "remote"
                // itself sets level 2; "Remote" or "remoteX" set level 1.
                if (Intrinsics.areEqual(controlledByRaw != null
                        ? StringsKt.split(controlledByRaw, new String[]{"-"}, false, 0).get(0) : null, "remote")) {
                    // Index 2 of getCompoundDrawables is the right-side drawable; its level picks
                    // the icon variant, and the code assumes that drawable is present.
                    statusBinding.roleText.getCompoundDrawables()[2].setLevel(2);
                } else {
                    statusBinding.roleText.getCompoundDrawables()[2].setLevel(1);
                }

                if (Intrinsics.areEqual(device.getName(), device.getName())) {

                    statusBinding.nameText.setText(device.getName());
                    // Type 2 gives a shop icon, 3 an office icon and 4 a tree icon; type 1 and any
                    // other value keep the home icon.
                    int deviceType = device.getType();
                    int iconRes = R.drawable.ic_home;
                    if (deviceType != 1) {
                        if (deviceType != 2) {
                            if (deviceType != 3) {
                                if (deviceType == 4) {
                                    iconRes = R.drawable.ic_tree;
                                }
                            } else {
                                iconRes = R.drawable.ic_office;
                            }
                        } else {
                            iconRes = R.drawable.ic_shop;
                        }
                    }
                    // The icon is set on the start side, which follows layout direction, with its
                    // intrinsic size.
                    statusBinding.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
                }

                // Ordinals 0, 1 and 2 set inactive/red/level 0, active/green/level 1 and
                // semi-active/yellow/level 2; any other ordinal leaves the text as it was.
                int activeOrdinal = device.getActiveType().ordinal();

                if (activeOrdinal != 0) {
                    if (activeOrdinal != 1) {
                        if (activeOrdinal == 2) {
                            statusBinding.activeText.setText(statusFragment.getString(R.string.semi_active));
                            statusBinding.activeText.setTextColor(SettingsUtils.getColor(statusFragment, R.color.yellow));
                            statusBinding.activeText.getCompoundDrawables()[2].setLevel(2);
                        }
                    } else {
                        statusBinding.activeText.setText(statusFragment.getString(R.string.active));
                        statusBinding.activeText.setTextColor(SettingsUtils.getColor(statusFragment, R.color.green));
                        statusBinding.activeText.getCompoundDrawables()[2].setLevel(1);
                    }
                } else {
                    statusBinding.activeText.setText(statusFragment.getString(R.string.inactive));
                    statusBinding.activeText.setTextColor(SettingsUtils.getColor(statusFragment, R.color.red));
                    statusBinding.activeText.getCompoundDrawables()[2].setLevel(0);
                }
                return;
        }
    }
}
