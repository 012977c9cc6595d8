/*
 * Routes LiveData emissions to the screen that owns the observer. onChanged switches on kind,
 * casts owner and value to the types that branch expects, and then updates that screen's views or
 * view model. The Boolean branches either show a request-sent toast or hide the keyboard and
 * dismiss a dialog, and several of them write false back to the view model's flag. The settings,
 * SIM, status and zone branches copy a stored record into view bindings. When that record is null
 * or empty, they instead launch an IO coroutine in the view model's scope to create initial data,
 * and they stop there.
 */
package v1;

import app.binding.FormBinding;
import app.binding.FragmentAddEditIxledorDialogBinding;
import app.binding.FragmentSettingsBinding;
import app.binding.FragmentSimBinding;
import app.binding.StatusBinding;
import binding.ZoneBinding;

import kotlin.jvm.internal.Intrinsics;

import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import app.elrato.security.R;
import app.elrato.security.alarm.AlarmFragment;
import app.elrato.security.ixledor.AddEditIxledorDialogFragment;
import app.elrato.security.ixledor.IxledorFragment;
import app.elrato.security.call.CallFragment;
import app.elrato.security.call.RemoteCallDialogFragment;
import app.elrato.security.info.InfoFragment;
import app.elrato.security.main.MainActivity;
import app.elrato.security.output.Output;
import app.elrato.security.output.OutputFragment;
import app.elrato.security.setting.AdvancedSettingFragment;
import app.elrato.security.setting.Setting;
import app.elrato.security.setting.SettingsFragment;
import app.elrato.security.sim.Gsm;
import app.elrato.security.sim.SimFragment;
import app.elrato.security.sim.SimViewModel;
import app.elrato.security.status.StatusFragment;
import app.elrato.security.status.StatusViewModel;
import app.elrato.security.utils.G;
import app.elrato.security.zone.Zone;
import app.elrato.security.zone.ZoneFragment;
import app.elrato.security.zone.ZoneViewModel;

import app.device.db.ActiveType;
import app.device.db.ConnectionType;

import com.google.android.material.button.MaterialButton;

import app.sim.dao.CreateInitGsmContinuation;

import androidx.core.content.res.ResourcesCompat;

import app.ixledor.ui.SecurityMode;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import l2.OutputType;

import status.StatusInitOutputsContinuationKt;

import di.SettingsUtils;

import r2.CreateInitZonesCoroutineKt;
import r2.ZoneType;

import kotlin.collections.CollectionsKt;

/**
 * A single observer type serves many screens. The kind picks the branch, and that branch decides
 * how both the owner and the emitted value are cast, so a kind paired with the wrong owner or
 * value type throws ClassCastException. Any kind outside 0 to 11 falls into the zone branch.
 */
public final class ChangeObserver implements Observer {

    /**
     * Selects the switch branch. It is fixed at construction, so one instance keeps handling
     * values the same way for its whole life.
     */
    public final int kind;

    /**
     * The screen that the chosen branch casts to, which may be a fragment, a dialog fragment or
     * the main activity depending on kind.
     */
    public final Object owner;

    /**
     * Nothing is validated here. Owner and kind are first used together in onChanged, so a
     * mismatched pair only fails when a value arrives.
     */
    public ChangeObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Runs once per emission. Every branch checks the cast owner with checkNotNullParameter, so a
     * null owner throws before any work is done. The Boolean branches also check the value, so a
     * null Boolean throws instead of being treated as false.
     */
    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                final AlarmFragment alarmFragment = (AlarmFragment) this.owner;
                final Boolean sent = (Boolean) value;
                Intrinsics.checkNotNullParameter(alarmFragment, "this$0");
                // Only true shows the toast. This branch does not reset any flag, so each later
                // true shows the toast again.
                Intrinsics.checkNotNullExpressionValue(sent, "it");
                if (sent.booleanValue()) {
                    SettingsUtils.showToast(alarmFragment, alarmFragment.getString(R.string.request_sent));
                    return;
                }
                return;
            case 1:
                // On true, the keyboard is hidden through the title field before dismiss is called,
                // while the binding is still in place.
                final AddEditIxledorDialogFragment ixledorDialog = (AddEditIxledorDialogFragment) this.owner;
                final Boolean saved = (Boolean) value;
                Intrinsics.checkNotNullParameter(ixledorDialog, "this$0");
                Intrinsics.checkNotNullExpressionValue(saved, "it");
                if (saved.booleanValue()) {
                    FragmentAddEditIxledorDialogBinding dialogBinding = ixledorDialog.binding;
                    // checkNotNull throws if the dialog's binding field is null when the value
                    // arrives. The keyboard can only be hidden through a live field.
                    Intrinsics.checkNotNull(dialogBinding);
                    EditText edtTitleIxledor = dialogBinding.edtTitleIxledor;
                    Intrinsics.checkNotNullExpressionValue(edtTitleIxledor, "binding.edtTitleIxledor");
                    SettingsUtils.hideKeyboard(edtTitleIxledor);
                    ixledorDialog.dismiss();
                    return;
                }
                return;
            case 2:
                final IxledorFragment ixledorFragment = (IxledorFragment) this.owner;
                final Boolean ixledorRequestSent = (Boolean) value;
                Intrinsics.checkNotNullParameter(ixledorFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(ixledorRequestSent, "it");
                if (ixledorRequestSent.booleanValue()) {
                    SettingsUtils.showToast(ixledorFragment, ixledorFragment.getString(R.string.request_sent));
                    // Writing false back means that a later delivery of the last value carries
                    // false and skips the toast, so one sent request produces one toast.
                    ixledorFragment.getViewModel().requestSent.setValue(Boolean.FALSE);
                    return;
                }
                return;
            case 3:
                final CallFragment callFragment = (CallFragment) this.owner;
                final Boolean callRequestSent = (Boolean) value;
                Intrinsics.checkNotNullParameter(callFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(callRequestSent, "it");
                if (callRequestSent.booleanValue()) {
                    SettingsUtils.showToast(callFragment, callFragment.getString(R.string.request_sent));
                    // Same toast-then-reset sequence as the ixledor branch, applied to the call
                    // view model's own flag.
                    callFragment.getViewModel().requestSent.setValue(Boolean.FALSE);
                    return;
                }
                return;
            case 4:
                // Same order as the ixledor dialog: hide the keyboard from the number field first,
                // then call dismiss.
                final RemoteCallDialogFragment remoteCallDialog = (RemoteCallDialogFragment) this.owner;
                final Boolean submitted = (Boolean) value;
                Intrinsics.checkNotNullParameter(remoteCallDialog, "this$0");
                Intrinsics.checkNotNullExpressionValue(submitted, "it");
                if (submitted.booleanValue()) {
                    FormBinding formBinding = remoteCallDialog.binding;
                    // The number field is read from the form binding, so the dialog's binding must
                    // still be set when true arrives.
                    Intrinsics.checkNotNull(formBinding);
                    EditText edtNumberCall = formBinding.numberInput;
                    Intrinsics.checkNotNullExpressionValue(edtNumberCall, "binding.edtNumberCall");
                    SettingsUtils.hideKeyboard(edtNumberCall);
                    remoteCallDialog.dismiss();
                    return;
                }
                return;
            case 5:
                final InfoFragment infoFragment = (InfoFragment) this.owner;
                final Boolean busy = (Boolean) value;
                Intrinsics.checkNotNullParameter(infoFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(busy, "it");
                if (busy.booleanValue()) {
                    SettingsUtils.showToast(infoFragment, infoFragment.getString(R.string.request_sent));
                    // A true value shows the request-sent toast and is then set back to false,
                    // matching the other request flags.
                    infoFragment.getViewModel().busy.setValue(Boolean.FALSE);
                    return;
                }
                return;
            case 6:
                final MainActivity mainActivity = (MainActivity) this.owner;
                final String password = (String) value;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The emitted string is the format argument of password_is_enabled_. The toast
                // goes through the activity variant of the helper, because the owner here is an
                // activity, not a fragment.
                SettingsUtils.showActivityToast(mainActivity, mainActivity.getString(R.string.password_is_enabled_, password));
                return;
            case 7:
                final OutputFragment outputFragment = (OutputFragment) this.owner;
                final Boolean outputsRequested = (Boolean) value;
                Intrinsics.checkNotNullParameter(outputFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(outputsRequested, "it");
                if (outputsRequested.booleanValue()) {
                    SettingsUtils.showToast(outputFragment, outputFragment.getString(R.string.request_sent));
                    // Toast, then reset to false, so a single request gives a single toast.
                    outputFragment.getViewModel().requestSent.setValue(Boolean.FALSE);
                    return;
                }
                return;
            case 8:
                final AdvancedSettingFragment advancedFragment = (AdvancedSettingFragment) this.owner;
                final Boolean settingsRequested = (Boolean) value;
                Intrinsics.checkNotNullParameter(advancedFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(settingsRequested, "it");
                if (settingsRequested.booleanValue()) {
                    SettingsUtils.showToast(advancedFragment, advancedFragment.getString(R.string.request_sent));
                    // The advanced settings flag is reset in the same way after its toast.
                    advancedFragment.getViewModel().settingsRequested.setValue(Boolean.FALSE);
                    return;
                }
                return;
            case 9:
                final SettingsFragment settingsFragment = (SettingsFragment) this.owner;
                final Setting setting = (Setting) value;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // A null Setting means none is stored. setInitSettings is asked to create one, and
                // no view is touched in that case.
                if (setting == null) {
                    settingsFragment.getViewModel().setInitSettings();
                    return;
                }
                FragmentSettingsBinding settingBinding = settingsFragment.binding;
                Intrinsics.checkNotNull(settingBinding);
                ((SwitchCompat) settingBinding.speakerSetting.switchView).setChecked(setting.isSpeakerEnable());
                FragmentSettingsBinding settingBinding2 = settingsFragment.binding;
                Intrinsics.checkNotNull(settingBinding2);
                ((SwitchCompat) settingBinding2.dingDongSetting.switchView).setChecked(setting.isDingDongEnable());
                FragmentSettingsBinding settingBinding3 = settingsFragment.binding;
                Intrinsics.checkNotNull(settingBinding3);
                ((SwitchCompat) settingBinding3.delaySetting.switchView).setChecked(setting.isDelayEnable());
                Setting.Companion companion = Setting.Companion;
                // The companion lookup turns the stored alarm time into a spinner position. The
                // same index goes to the view model, the spinner selection and the spinner tag, so
                // all three agree after this update.
                int alarmIndex = companion.indexOfAlarmTime(setting.getAlarmTime());
                settingsFragment.getViewModel().alarmPosition = alarmIndex;
                FragmentSettingsBinding settingBinding4 = settingsFragment.binding;
                Intrinsics.checkNotNull(settingBinding4);
                settingBinding4.spinnerAlarmTime.setSelection(alarmIndex);
                FragmentSettingsBinding settingBinding5 = settingsFragment.binding;
                Intrinsics.checkNotNull(settingBinding5);
                settingBinding5.spinnerAlarmTime.setTag(Integer.valueOf(alarmIndex));
                // The delay spinner follows the same three-way update, using indexOfDelayTime on
                // the stored delay time.
                int delayIndex = companion.indexOfDelayTime(setting.getDelayTime());
                settingsFragment.getViewModel().delayPosition = delayIndex;
                FragmentSettingsBinding settingBinding6 = settingsFragment.binding;
                Intrinsics.checkNotNull(settingBinding6);
                settingBinding6.spinnerDelayTime.setSelection(delayIndex);
                FragmentSettingsBinding settingBinding7 = settingsFragment.binding;
                Intrinsics.checkNotNull(settingBinding7);
                settingBinding7.spinnerDelayTime.setTag(Integer.valueOf(delayIndex));
                return;
            case 10:
                // A null Gsm means none is stored yet. A CreateInitGsmContinuation is handed to
                // launch and the branch returns before touching any view.
                final SimFragment simFragment = (SimFragment) this.owner;
                final Gsm gsm = (Gsm) value;
                Intrinsics.checkNotNullParameter(simFragment, "this$0");
                if (gsm == null) {
                    final SimViewModel simViewModel = simFragment.getViewModel();
                    Objects.requireNonNull(simViewModel);
                    // The coroutine runs on the IO dispatcher inside the view model's scope, so it
                    // is tied to that view model rather than to the fragment's view.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(simViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CreateInitGsmContinuation(simViewModel, null));
                    return;
                }
                // The fragment keeps a reference to the delivered record before any field is
                // filled from it.
                simFragment.gsm = gsm;
                FragmentSimBinding simBinding = simFragment.binding;
                Intrinsics.checkNotNull(simBinding);
                // The four code fields show the remain, charge, country and city codes exactly as
                // stored, with no formatting.
                simBinding.edtRemainSimCod.setText(gsm.getRemainCode());
                FragmentSimBinding simBinding2 = simFragment.binding;
                Intrinsics.checkNotNull(simBinding2);
                simBinding2.edtChargeSimCod.setText(gsm.getChargeCode());
                FragmentSimBinding simBinding3 = simFragment.binding;
                Intrinsics.checkNotNull(simBinding3);
                simBinding3.edtCountryCod.setText(gsm.getCountryCode());
                FragmentSimBinding simBinding4 = simFragment.binding;
                Intrinsics.checkNotNull(simBinding4);
                simBinding4.edtCityCod.setText(gsm.getCityCode());
                FragmentSimBinding simBinding5 = simFragment.binding;
                Intrinsics.checkNotNull(simBinding5);
                // Each picker gets its maximum before its value is set. The call count picker's
                // maximum is 9 and the report time picker's is 30.
                simBinding5.numPickerCallCount.setMaxValue(9);
                simBinding5.numPickerCallCount.setValue(gsm.getCallCount());
                FragmentSimBinding simBinding6 = simFragment.binding;
                Intrinsics.checkNotNull(simBinding6);
                simBinding6.numPickerCallCount.setMaxValue(9);
                FragmentSimBinding simBinding7 = simFragment.binding;
                Intrinsics.checkNotNull(simBinding7);
                simBinding7.numPickerRepotTime.setMaxValue(30);
                simBinding7.numPickerRepotTime.setValue(gsm.getReportTime());
                FragmentSimBinding simBinding8 = simFragment.binding;
                Intrinsics.checkNotNull(simBinding8);
                // The report checkbox is set independently of the report time picker, so a
                // disabled report still shows its stored time.
                simBinding8.chbReportEnable.setChecked(gsm.isReportEnable());
                FragmentSimBinding simBinding9 = simFragment.binding;
                Intrinsics.checkNotNull(simBinding9);
                simBinding9.numPickerRepotTime.setMaxValue(30);
                return;
            case 11:
                // A null or empty list triggers createInitOutputs and returns. Past
                // this point the list always has at least one entry.
                final StatusFragment statusFragment = (StatusFragment) this.owner;
                List<Output> outputs = (List<Output>) value;
                Intrinsics.checkNotNullParameter(statusFragment, "this$0");
                if (outputs == null || outputs.isEmpty()) {
                    final StatusViewModel statusViewModel = statusFragment.getViewModel();
                    Objects.requireNonNull(statusViewModel);
                    // Unlike the SIM branch, an empty list counts the same as null here. A device
                    // with zero stored outputs therefore also gets initial outputs created.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(statusViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> StatusInitOutputsContinuationKt.createInitOutputs(statusViewModel, cont));
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(outputs, "outputs");
                statusFragment.outputs = outputs;
                // The layout choice depends only on the global device's connection type, not on
                // how many outputs were delivered.
                ConnectionType deviceType = G.Companion.getDevice().getDeviceType();
                // CL devices use the first container with up to four output rows. Every other
                // device uses the second container with a single row.
                if (deviceType == ConnectionType.CL) {
                    final StatusBinding statusBinding = statusFragment.binding;
                    Intrinsics.checkNotNull(statusBinding);
                    View containerOutputs = statusBinding.containerOutputs;
                    Intrinsics.checkNotNullExpressionValue(containerOutputs, "binding.containerOutputs");
                    containerOutputs.setVisibility(View.VISIBLE);
                    final StatusBinding statusBinding2 = statusFragment.binding;
                    Intrinsics.checkNotNull(statusBinding2);
                    View containerOutputs2 = statusBinding2.containerOutputs2;
                    Intrinsics.checkNotNullExpressionValue(containerOutputs2, "binding.containerOutputs2");
                    containerOutputs2.setVisibility(View.GONE);
                    if (!outputs.isEmpty()) {
                        final StatusBinding statusBinding3 = statusFragment.binding;
                        Intrinsics.checkNotNull(statusBinding3);
                        statusBinding3.output1Button.setOnClickListener(statusFragment);
                        // TEMPORARY outputs get the temp selector icon and every other type gets
                        // the permanent one, drawn above the title. A title is activated only when
                        // its output is ACTIVE.
                        final int icon1 = (outputs.get(0).getOutputType() == OutputType.TEMPORARY) ? R.drawable.ic_temp_selector : R.drawable.ic_permanent_selector;
                        final StatusBinding statusBinding4 = statusFragment.binding;
                        Intrinsics.checkNotNull(statusBinding4);
                        statusBinding4.output1Title.setCompoundDrawablesWithIntrinsicBounds(0, icon1, 0, 0);
                        final StatusBinding statusBinding5 = statusFragment.binding;
                        Intrinsics.checkNotNull(statusBinding5);
                        statusBinding5.output1Title.setActivated(outputs.get(0).getActiveType() == ActiveType.ACTIVE);
                        final StatusBinding statusBinding6 = statusFragment.binding;
                        Intrinsics.checkNotNull(statusBinding6);
                        // A null or empty title falls back to output_ formatted with the 1-based
                        // row number, so an untitled first output shows that string with 1.
                        statusBinding6.output1Title.setText((outputs.get(0).getTitle() == null || outputs.get(0).getTitle().length() == 0) ? statusFragment.getString(R.string.output_, 1) : outputs.get(0).getTitle());
                        // Each deeper row needs one more list entry. A list of size 2 wires rows 1
                        // and 2 only, and rows 3 and 4 keep whatever listener, icon and text they
                        // already had.
                        if (outputs.size() >= 2) {
                            final StatusBinding statusBinding7 = statusFragment.binding;
                            Intrinsics.checkNotNull(statusBinding7);
                            statusBinding7.output2Button.setOnClickListener(statusFragment);
                            final int icon2 = (outputs.get(1).getOutputType() == OutputType.TEMPORARY) ? R.drawable.ic_temp_selector : R.drawable.ic_permanent_selector;
                            final StatusBinding statusBinding8 = statusFragment.binding;
                            Intrinsics.checkNotNull(statusBinding8);
                            statusBinding8.output2Title.setCompoundDrawablesWithIntrinsicBounds(0, icon2, 0, 0);
                            final StatusBinding statusBinding9 = statusFragment.binding;
                            Intrinsics.checkNotNull(statusBinding9);
                            statusBinding9.output2Title.setActivated(outputs.get(1).getActiveType() == ActiveType.ACTIVE);
                            final StatusBinding statusBinding10 = statusFragment.binding;
                            Intrinsics.checkNotNull(statusBinding10);
                            // Row 2 uses index 1 but the number 2 for its fallback title, keeping
                            // the on-screen numbering 1-based.
                            statusBinding10.output2Title.setText((outputs.get(1).getTitle() == null || outputs.get(1).getTitle().length() == 0) ? statusFragment.getString(R.string.output_, 2) : outputs.get(1).getTitle());
                            if (outputs.size() >= 3) {
                                final StatusBinding statusBinding11 = statusFragment.binding;
                                Intrinsics.checkNotNull(statusBinding11);
                                statusBinding11.output3Button.setOnClickListener(statusFragment);
                                final int icon3 = (outputs.get(2).getOutputType() == OutputType.TEMPORARY) ? R.drawable.ic_temp_selector : R.drawable.ic_permanent_selector;
                                final StatusBinding statusBinding12 = statusFragment.binding;
                                Intrinsics.checkNotNull(statusBinding12);
                                statusBinding12.output3Title.setCompoundDrawablesWithIntrinsicBounds(0, icon3, 0, 0);
                                final StatusBinding statusBinding13 = statusFragment.binding;
                                Intrinsics.checkNotNull(statusBinding13);
                                statusBinding13.output3Title.setActivated(outputs.get(2).getActiveType() == ActiveType.ACTIVE);
                                final StatusBinding statusBinding14 = statusFragment.binding;
                                Intrinsics.checkNotNull(statusBinding14);
                                statusBinding14.output3Title.setText((outputs.get(2).getTitle() == null || outputs.get(2).getTitle().length() == 0) ? statusFragment.getString(R.string.output_, 3) : outputs.get(2).getTitle());
                                // Entries after the fourth are never shown in this layout.
                                if (outputs.size() >= 4) {
                                    final StatusBinding statusBinding15 = statusFragment.binding;
                                    Intrinsics.checkNotNull(statusBinding15);
                                    statusBinding15.output4Button.setOnClickListener(statusFragment);
                                    final int icon4 = (outputs.get(3).getOutputType() == OutputType.TEMPORARY) ? R.drawable.ic_temp_selector : R.drawable.ic_permanent_selector;
                                    final StatusBinding statusBinding16 = statusFragment.binding;
                                    Intrinsics.checkNotNull(statusBinding16);
                                    statusBinding16.output4Title.setCompoundDrawablesWithIntrinsicBounds(0, icon4, 0, 0);
                                    final StatusBinding statusBinding17 = statusFragment.binding;
                                    Intrinsics.checkNotNull(statusBinding17);
                                    statusBinding17.output4Title.setActivated(outputs.get(3).getActiveType() == ActiveType.ACTIVE);
                                    final StatusBinding statusBinding18 = statusFragment.binding;
                                    Intrinsics.checkNotNull(statusBinding18);
                                    statusBinding18.output4Title.setText((outputs.get(3).getTitle() == null || outputs.get(3).getTitle().length() == 0) ? statusFragment.getString(R.string.output_, 4) : outputs.get(3).getTitle());
                                }
                            }
                        }
                    }
                } else {
                    final StatusBinding statusBinding19 = statusFragment.binding;
                    Intrinsics.checkNotNull(statusBinding19);
                    View containerOutputs2 = statusBinding19.containerOutputs2;
                    Intrinsics.checkNotNullExpressionValue(containerOutputs2, "binding.containerOutputs2");
                    containerOutputs2.setVisibility(View.VISIBLE);
                    final StatusBinding statusBinding20 = statusFragment.binding;
                    Intrinsics.checkNotNull(statusBinding20);
                    View containerOutputs = statusBinding20.containerOutputs;
                    Intrinsics.checkNotNullExpressionValue(containerOutputs, "binding.containerOutputs");
                    containerOutputs.setVisibility(View.GONE);
                    if (!outputs.isEmpty()) {
                        final StatusBinding statusBinding21 = statusFragment.binding;
                        Intrinsics.checkNotNull(statusBinding21);
                        // The single-row layout shows only the first output, and every later entry
                        // is ignored.
                        statusBinding21.containerOut21.setOnClickListener(statusFragment);
                        final int icon21 = (outputs.get(0).getOutputType() == OutputType.TEMPORARY) ? R.drawable.ic_temp_selector : R.drawable.ic_permanent_selector;
                        final StatusBinding statusBinding22 = statusFragment.binding;
                        Intrinsics.checkNotNull(statusBinding22);
                        final MaterialButton outputIcon21 = statusBinding22.outputIcon21;
                        // Here the icon is set on a MaterialButton from a resolved drawable rather
                        // than as a compound drawable, and activation goes on the button instead
                        // of the title.
                        outputIcon21.setIcon(ResourcesCompat.getDrawable(statusFragment.getResources(), icon21, null));
                        final StatusBinding statusBinding23 = statusFragment.binding;
                        Intrinsics.checkNotNull(statusBinding23);
                        statusBinding23.outputIcon21.setActivated(outputs.get(0).getActiveType() == ActiveType.ACTIVE);
                        final StatusBinding statusBinding24 = statusFragment.binding;
                        Intrinsics.checkNotNull(statusBinding24);
                        statusBinding24.output21Title.setText((outputs.get(0).getTitle() == null || outputs.get(0).getTitle().length() == 0) ? statusFragment.getString(R.string.output_, 1) : outputs.get(0).getTitle());
                        final StatusBinding statusBinding25 = statusFragment.binding;
                        Intrinsics.checkNotNull(statusBinding25);
                        View containerOut21 = statusBinding25.containerOut21;
                        Intrinsics.checkNotNullExpressionValue(containerOut21, "binding.containerOut21");
                        // The row is visible only when the stored OUTPUT_STATUS preference is
                        // true. With no stored value the default is false, so the row is hidden.
                        containerOut21.setVisibility(statusFragment.getViewModel().prefManager.preferences.getBoolean("OUTPUT_STATUS", false) ? View.VISIBLE : View.GONE);
                    }
                }
                return;
            default:
                // An empty list triggers createInitZones and returns before the adapter
                // is touched.
                final ZoneFragment zoneFragment = (ZoneFragment) this.owner;
                final List<Zone> zones = (List<Zone>) value;
                Intrinsics.checkNotNullParameter(zoneFragment, "this$0");
                if (zones.isEmpty()) {
                    final ZoneViewModel zoneViewModel = zoneFragment.getViewModel();
                    Objects.requireNonNull(zoneViewModel);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(zoneViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> CreateInitZonesCoroutineKt.createInitZones(zoneViewModel, cont));
                    return;
                }
                final ListAdapter listAdapter = zoneFragment.zoneAdapter;
                if (listAdapter == null) {
                    // A missing adapter throws Kotlin's uninitialized-property exception, and the
                    // throw null after it is not reached.
                    Intrinsics.throwUninitializedPropertyAccessException("zoneAdapter");
                    throw null;
                }

                // The adapter receives the delivered list itself. The spinner list below is a
                // separate mutable copy, so adding the placeholder does not change what the
                // adapter shows.
                listAdapter.submitList(zones);
                zoneFragment.zones = CollectionsKt.toMutableList(zones);
                // The current device id must be non-null, or checkNotNull throws before the
                // placeholder is built.
                Long deviceId = G.Companion.getDevice().getId();
                Intrinsics.checkNotNull(deviceId);
                // Inserting at 0 shifts every zone up by one, so list positions match spinner
                // positions.
                // The first spinner entry is a placeholder zone for the current device
                zoneFragment.zones.add(0, new Zone(deviceId, null, null, ZoneType.NC, SecurityMode.NORMAL, false, false));
                List<Zone> spinnerZones = zoneFragment.zones;
                Intrinsics.checkNotNull(spinnerZones);
                // Both spinners share one adapter over the same list, so they offer identical
                // entries, including the placeholder at position 0.
                ArrayAdapter<Zone> adapter = new ArrayAdapter<>(zoneFragment.requireContext(), R.layout.layout_spinner, spinnerZones);
                final ZoneBinding binding = zoneFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.firstSpinner.setAdapter(adapter);
                final ZoneBinding binding2 = zoneFragment.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.secondSpinner.setAdapter(adapter);
                final List<Zone> list = zoneFragment.zones;
                Intrinsics.checkNotNull(list);
                final Iterator<Zone> iterator = list.iterator();
                int zoneDingIndex = 0;
                int position = 0;
                int zoneDelayIndex = 0;
                // One pass records positions. If several zones have delay or ding enabled, the
                // last one wins, and if none has, the index stays 0, the placeholder. Example:
                // delivered zones A, B, C with delay on B and C become P, A, B, C, which gives a
                // delay index of 3.
                for (; iterator.hasNext(); ++position) {
                    final Zone zone = iterator.next();
                    if (zone.getDelayEnable()) {
                        zoneDelayIndex = position;
                    }
                    if (zone.getDingEnable()) {
                        zoneDingIndex = position;
                    }
                }
                // Each index is stored in the view model, then applied as the spinner selection,
                // then as the spinner tag, first for delay and then for ding-dong.
                zoneFragment.getViewModel().savedDelayIndex = zoneDelayIndex;
                final ZoneBinding binding3 = zoneFragment.binding;
                Intrinsics.checkNotNull(binding3);
                binding3.firstSpinner.setSelection(zoneDelayIndex);
                final ZoneBinding binding4 = zoneFragment.binding;
                Intrinsics.checkNotNull(binding4);
                binding4.firstSpinner.setTag(zoneDelayIndex);
                zoneFragment.getViewModel().savedDingDongIndex = zoneDingIndex;
                final ZoneBinding binding5 = zoneFragment.binding;
                Intrinsics.checkNotNull(binding5);
                binding5.secondSpinner.setSelection(zoneDingIndex);
                final ZoneBinding binding6 = zoneFragment.binding;
                Intrinsics.checkNotNull(binding6);
                binding6.secondSpinner.setTag(zoneDingIndex);
                return;
        }
    }
}
