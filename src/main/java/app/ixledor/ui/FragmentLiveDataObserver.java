/*
 * Applies LiveData values to one of several screens: a single Observer whose kind picks the branch
 * and whose target holds the screen, cast to the type that branch expects. For chirp, info,
 * settings and SIM data, a null value launches a coroutine on the view model's scope with the IO
 * dispatcher to create initial data, and a non-null value fills the screen's binding. Other
 * branches navigate, show or dismiss dialogs, show toasts or submit a list to an adapter. The
 * kind, target type and value type must agree, or onChanged throws ClassCastException.
 */
package app.ixledor.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ListAdapter;

import app.elrato.security.R;
import app.elrato.security.alarm.AlarmFragment;
import app.elrato.security.ixledor.Ixledor;
import app.elrato.security.ixledor.IxledorFragment;
import app.elrato.security.call.CallFragment;
import app.elrato.security.call.CallViewModel;
import app.elrato.security.chirp.Chirp;
import app.elrato.security.chirp.ChirpFragment;
import app.elrato.security.chirp.ChirpViewModel;
import app.elrato.security.device.Device;
import app.elrato.security.device.password.EnterPassDialogFragment;
import app.elrato.security.info.Info;
import app.elrato.security.info.InfoFragment;
import app.elrato.security.info.InfoViewModel;
import app.elrato.security.info.Timezone;
import app.elrato.security.main.MainActivity;
import app.elrato.security.setting.SettingViewModel;
import app.elrato.security.setting.SettingsFragment;
import app.elrato.security.sim.Sim;
import app.elrato.security.sim.SimFragment;
import app.elrato.security.sim.SimViewModel;
import app.elrato.security.utils.G;
import app.elrato.security.zone.ZoneFragment;

import databinding.FragmentChirpBinding;
import app.binding.EnterPassBinding;
import app.binding.FragmentSettingsBinding;
import app.binding.InfoBinding;
import app.binding.FragmentSimBinding;
import app.chirp.SetInitialChirpCoroutine;
import app.device.db.ConnectionType;
import app.info.CreateInitInfoRoutine;
import setting.SetInitialSimContinuation;
import app.sim.dao.SetInitialSimSimContinuation;
import app.ui.dialog.ConfirmDialogFragment;
import di.SettingsUtils;
import call.tasks.CreateInitCallsJob;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import java.text.DecimalFormat;
import java.util.List;

public final class FragmentLiveDataObserver implements Observer {
    /**
     * Values 0 to 7 each select their own case. Any other value falls to the default branch, which
     * expects a ZoneFragment target and a Boolean value.
     */
    public final int kind;
    /**
     * Its runtime type must match the cast in the branch that kind selects: IxledorFragment,
     * CallFragment, ChirpFragment, EnterPassDialogFragment, InfoFragment, MainActivity,
     * SettingsFragment, SimFragment, or ZoneFragment for the default.
     */
    public final Object target;

    public FragmentLiveDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // The kind selects which screen the observed value is applied to.
    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                // Kind 0: a Boolean where true opens the add/edit dialog and false may open a
                // delete confirmation.
                IxledorFragment ixledorFragment = (IxledorFragment) this.target;
                Boolean edit = (Boolean) value;
                Intrinsics.checkNotNullParameter(ixledorFragment, "this$0");
                // A null Boolean throws NullPointerException here, before it is unboxed.
                Intrinsics.checkNotNullExpressionValue(edit, "it");
                if (edit.booleanValue()) {
                    // Navigation is deferred. The ixledor is read inside the callback, so it is the
                    // view model's value when the callback runs, not when true arrived.
                    SettingsUtils.runDelayed(() -> {
                        Ixledor ixledor = ixledorFragment.getViewModel().ixledor;
                        NavHostFragment.findNavController(ixledorFragment).navigate(new ActionIxledorToAddEditIxledorDialog(ixledor));
                        return Unit.INSTANCE;
                    });
                    return;
                } else if (G.Companion.checkWaitElapsed(false)) {
                    Ixledor ixledor = ixledorFragment.getViewModel().ixledor;
                    // A null ixledor passes null as the title format argument.
                    String title = ixledorFragment.getString(R.string.delete_ixledor_, ixledor != null ? ixledor.getTitle() : null);
                    ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("CONFIRM_TYPE", "IXLEDOR_DEL");
                    bundle.putString("CONFIRM_TITLE", title);
                    confirmDialogFragment.setArguments(bundle);
                    // confirmDialog and listener are set before show, so the fragment keeps the dialog
                    // and receives its result.
                    ixledorFragment.confirmDialog = confirmDialogFragment;
                    // Setting listener to the fragment sends the dialog's result back to
                    // IxledorFragment, which must implement the listener type.
                    confirmDialogFragment.listener = ixledorFragment;
                    confirmDialogFragment.show(ixledorFragment.getChildFragmentManager(), "");
                    return;
                } else {
                    return;
                }
            case 1:
                CallFragment callFragment = (CallFragment) this.target;
                // Kind 1: the current list of calls for CallFragment.
                List calls = (List) value;
                Intrinsics.checkNotNullParameter(callFragment, "this$0");
                // An empty list starts CreateInitCallsJob in the background but is still submitted
                // below. The screen stays empty until the observed data posts a new list.
                if (calls.isEmpty()) {
                    CallViewModel callViewModel = callFragment.getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(callViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new CreateInitCallsJob(callViewModel).invoke(continuation));
                }
                // The adapter must be assigned before observing begins. If it is null, the Kotlin
                // helper throws UninitializedPropertyAccessException naming callAdapter, so the
                // throw null after it is never reached.
                ListAdapter listAdapter = callFragment.adapter;
                if (listAdapter != null) {
                    listAdapter.submitList(calls);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("callAdapter");
                    throw null;
                }
            case 2:
                ChirpFragment chirpFragment = (ChirpFragment) this.target;
                Chirp chirp = (Chirp) value;
                Intrinsics.checkNotNullParameter(chirpFragment, "this$0");
                // A null chirp only starts SetInitialChirpCoroutine and returns without touching
                // any view. The views are filled when a non-null value arrives.
                if (chirp == null) {
                    ChirpViewModel chirpViewModel = chirpFragment.getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(chirpViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SetInitialChirpCoroutine(chirpViewModel, null));
                    return;
                }
                // The flag is stored on the fragment, not only used here. For a device of type
                // ConnectionType.AP all three outside-speaker checkboxes become GONE; for any
                // other type they are VISIBLE.
                chirpFragment.isOutSpeakerHidden = G.Companion.getDevice().getDeviceType() == ConnectionType.AP;
                FragmentChirpBinding chirpBinding = chirpFragment.binding;
                // A null binding throws NullPointerException here, before any view is updated.
                Intrinsics.checkNotNull(chirpBinding);
                View outSpeaker = chirpBinding.chbOutSpeakerChirp;
                Intrinsics.checkNotNullExpressionValue(outSpeaker, "binding.chbOutSpeakerChirp");
                outSpeaker.setVisibility(!chirpFragment.isOutSpeakerHidden ? View.VISIBLE : View.GONE);
                View outSpeakerSemiActive = chirpBinding.chbOutSpeakerChirpSemiActive;
                Intrinsics.checkNotNullExpressionValue(outSpeakerSemiActive, "binding.chbOutSpeakerChirpSemiActive");
                outSpeakerSemiActive.setVisibility(!chirpFragment.isOutSpeakerHidden ? View.VISIBLE : View.GONE);
                View outSpeakerInactive = chirpBinding.chbOutSpeakerChirpInactive;
                Intrinsics.checkNotNullExpressionValue(outSpeakerInactive, "binding.chbOutSpeakerChirpInactive");
                outSpeakerInactive.setVisibility(chirpFragment.isOutSpeakerHidden ? View.GONE : View.VISIBLE);
                // Twelve checkboxes follow: in speaker, out speaker, alarm and inactive for each
                // of the three groups (no suffix, SemiActive, Inactive), each set from the
                // matching Chirp getter. Hidden out-speaker boxes still get their checked state.
                chirpBinding.chbInSpeakerChirp.setChecked(chirp.isInternalSpeakerEnable());
                chirpBinding.chbOutSpeakerChirp.setChecked(chirp.isExternalSpeakerEnable());
                chirpBinding.chbAlarmChirp.setChecked(chirp.isAlarmEnable());
                chirpBinding.chbInactiveChirp.setChecked(chirp.isInactive());
                chirpBinding.chbInSpeakerChirpSemiActive.setChecked(chirp.isInternalSpeakerEnableSemiActive());
                chirpBinding.chbOutSpeakerChirpSemiActive.setChecked(chirp.isExternalSpeakerEnableSemiActive());
                chirpBinding.chbAlarmChirpSemiActive.setChecked(chirp.isAlarmEnableSemiActive());
                chirpBinding.chbInactiveChirpSemiActive.setChecked(chirp.isInactiveSemiActive());
                chirpBinding.chbInSpeakerChirpInactive.setChecked(chirp.isInternalSpeakerEnableInActive());
                chirpBinding.chbOutSpeakerChirpInactive.setChecked(chirp.isExternalSpeakerEnableInActive());
                chirpBinding.chbAlarmChirpInactive.setChecked(chirp.isAlarmEnableInActive());
                chirpBinding.chbInactiveChirpInactive.setChecked(chirp.isInactiveInActive());
                return;
            case 3:
                EnterPassDialogFragment enterPassDialogFragment = (EnterPassDialogFragment) this.target;
                // Kind 3: whether the entered password matched.
                Boolean matches = (Boolean) value;
                Intrinsics.checkNotNullParameter(enterPassDialogFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(matches, "it");
                if (matches.booleanValue()) {
                    // On a match the device from the dialog's arguments must be non-null. It is
                    // passed to G.Companion.setDevice, then the keyboard is hidden before
                    // navigating to the status screen.
                    Device device = enterPassDialogFragment.getArgs().device;
                    Intrinsics.checkNotNull(device);
                    G.Companion.setDevice(device);
                    EnterPassBinding enterPassBinding = enterPassDialogFragment.binding;
                    Intrinsics.checkNotNull(enterPassBinding);
                    SettingsUtils.hideKeyboard(enterPassBinding.edtDevicePass);
                    NavHostFragment.findNavController(enterPassDialogFragment).navigate(R.id.action_devicePassDialog_to_status, null, null);
                    return;
                }
                // On a mismatch only a toast is shown, and the dialog stays open.
                SettingsUtils.showToast(enterPassDialogFragment, enterPassDialogFragment.getString(R.string.wrong_password));
                return;
            case 4:
                InfoFragment infoFragment = (InfoFragment) this.target;
                Info info = (Info) value;
                Intrinsics.checkNotNullParameter(infoFragment, "this$0");
                // The default of 0 selects the first timezone when none matches. Example: with
                // offsets ["+03:30", "+04:30"], an info timezone of "+04:30" gives selection 1,
                // and "+05:00" gives 0.
                int selection = 0;
                if (info != null) {
                    InfoBinding infoBinding = infoFragment.binding;
                    Intrinsics.checkNotNull(infoBinding);
                    infoBinding.edtDateInfo.setText(info.getDate());
                    infoBinding.edtTimeInfo.setText(info.getTime());
                    // The timezone list must already be loaded. A null list throws
                    // NullPointerException.
                    List<Timezone> timezones = infoFragment.getViewModel().timezones.getValue();
                    Intrinsics.checkNotNull(timezones);
                    String timezone = info.getTimezone();
                    int index = 0;
                    for (Timezone next : timezones) {
                        // Intrinsics.areEqual compares with equals and treats two nulls as equal,
                        // so a null offset matches a null timezone.
                        if (Intrinsics.areEqual(next.getOffset(), timezone)) {
                            selection = index;
                            break;
                        }
                        index++;
                    }
                    infoBinding.spinnerTimezone.setSelection(selection);
                    return;
                }
                // A null info starts CreateInitInfoRoutine and changes no view.
                InfoViewModel infoViewModel = infoFragment.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(infoViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CreateInitInfoRoutine(infoViewModel, null));
                return;
            case 5:
                MainActivity mainActivity = (MainActivity) this.target;
                // Kind 4 ends above. Kind 5: an alarm message for MainActivity, or null.
                String message = (String) value;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // A non-null message opens a new AlarmFragment in place of the one kept, and keeps
                // it. A null message dismisses the one last kept, if any.
                if (message != null) {
                    // The previous alarm dialog is dismissed first, so two alarm dialogs never
                    // stack.
                    if (mainActivity.alarmDialog != null) mainActivity.alarmDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("MESSAGE", message);
                    AlarmFragment alarmFragment = new AlarmFragment();
                    alarmFragment.setArguments(bundle);
                    mainActivity.alarmDialog = alarmFragment;
                    alarmFragment.show(mainActivity.getSupportFragmentManager(), "");
                    return;
                }
                // alarmDialog is not cleared after dismissing, so each later null calls dismiss
                // again on the same fragment.
                DialogFragment dialogFragment = mainActivity.alarmDialog;
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                    return;
                }
                return;
            case 6:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                // Kind 6: SIM data for SettingsFragment.
                Sim sim = (Sim) value;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // A null SIM starts SetInitialSimContinuation and leaves the charge text
                // unchanged.
                if (sim == null) {
                    SettingViewModel settingViewModel = settingsFragment.getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(settingViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SetInitialSimContinuation(settingViewModel, null));
                    return;
                }
                FragmentSettingsBinding fragmentSettingsBinding = settingsFragment.binding;
                Intrinsics.checkNotNull(fragmentSettingsBinding);
                // "###,###" groups digits by three using the default locale's separator, so a
                // charge of 1234567 becomes "1,234,567" under a comma locale. The result is then
                // inserted into the rial_ string.
                fragmentSettingsBinding.txtSimCharge.setText(settingsFragment.getString(R.string.rial_, new DecimalFormat("###,###").format(sim.getCharge())));
                return;
            case 7:
                SimFragment simFragment = (SimFragment) this.target;
                Sim sim2 = (Sim) value;
                Intrinsics.checkNotNullParameter(simFragment, "this$0");
                // Kind 7 mirrors kind 6 for SimFragment, using SetInitialSimSimContinuation when
                // the SIM is null.
                if (sim2 == null) {
                    SimViewModel simViewModel = simFragment.getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(simViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SetInitialSimSimContinuation(simViewModel, null));
                    return;
                }
                FragmentSimBinding simBinding = simFragment.binding;
                Intrinsics.checkNotNull(simBinding);
                simBinding.txtSimCharge.setText(simFragment.getString(R.string.rial_, new DecimalFormat("###,###").format(sim2.getCharge())));
                return;
            default:
                ZoneFragment zoneFragment = (ZoneFragment) this.target;
                // Default kind: a Boolean telling ZoneFragment that a request was sent.
                Boolean sent = (Boolean) value;
                Intrinsics.checkNotNullParameter(zoneFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(sent, "it");
                // After the toast, requestSent is reset to false. LiveData redelivers its stored
                // value to a newly active observer, so a stored true would otherwise show the
                // toast again. The false then delivered does nothing.
                if (sent.booleanValue()) {
                    SettingsUtils.showToast(zoneFragment, zoneFragment.getString(R.string.request_sent));
                    zoneFragment.getViewModel().requestSent.setValue(Boolean.FALSE);
                    return;
                }
                return;
        }
    }
}
