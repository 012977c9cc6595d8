package v1;

import app.binding.FormBinding;
import app.binding.ItemSettingsBinding;
import binding.SettingBinding;
import app.binding.SettingsBinding;
import app.binding.StatusBinding;
import binding.ZoneBinding;

import a7.v_2;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.t_2;
import androidx.recyclerview.widget.w;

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

import color.g_2;

import j6.k0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import output.OutputType;

import status.StatusInitOutputsContinuation;

import di.SettingsUtils;

import r2.CreateInitZonesCoroutine;

import s5.j_2;

/**
 * A single observer type serves many screens. The kind picks the branch, and that branch decides
 * how both the owner and the emitted value are cast, so a kind paired with the wrong owner or
 * value type throws ClassCastException. Any kind outside 0 to 10 falls into the zone branch.
 */
public final class ChangeObserver implements t_2 {

    public final int kind;

    public final Object owner;

    public ChangeObserver(Object obj, int i8) {
        this.kind = i8;
        this.owner = obj;
    }

    @Override
    public final void a(Object it) {
        switch (this.kind) {
            // On true, shows the request-sent message. On false, does nothing. This branch never
            // clears the flag itself.
            case 0:
                final AlarmFragment alarmFragment = (AlarmFragment) this.owner;
                final Boolean sent = (Boolean) it;
                final int alarmDefault = AlarmFragment.DEFAULT_VALUE;
                v_2.e(alarmFragment, "this$0");
                v_2.d(sent, "it");
                if (sent.booleanValue()) {
                    SettingsUtils.showMessage(alarmFragment, alarmFragment.N(R.string.request_sent));
                    return;
                }
                return;
            case 1:
                // On true, the keyboard is hidden through the title field before z0 is called,
                // while the binding is still in place.
                final AddEditIxledorDialogFragment ixledorDialog = (AddEditIxledorDialogFragment) this.owner;
                final Boolean sent2 = (Boolean) it;
                final int ixledorDialogInitial = AddEditIxledorDialogFragment.INITIAL_VALUE;
                v_2.e(ixledorDialog, "this$0");
                v_2.d(sent2, "it");
                if (sent2.booleanValue()) {
                    ItemSettingsBinding itemSettingsBinding = ixledorDialog.binding;
                    v_2.c(itemSettingsBinding);
                    EditText edtTitleIxledor = itemSettingsBinding.edtTitleIxledor;
                    v_2.d(edtTitleIxledor, "binding.edtTitleIxledor");
                    SettingsUtils.hideKeyboard(edtTitleIxledor);
                    ixledorDialog.z0(false, false, false);
                    return;
                }
                return;
            case 2:
                // After showing the message, the flag is pushed back to FALSE. The next emission
                // is then false and does nothing, so each true is reported once.
                final IxledorFragment ixledorFragment = (IxledorFragment) this.owner;
                final Boolean sent3 = (Boolean) it;
                final int ixledorRequestFlag = IxledorFragment.REQUEST_FLAG;
                v_2.e(ixledorFragment, "this$0");
                v_2.d(sent3, "it");
                if (sent3.booleanValue()) {
                    SettingsUtils.showMessage(ixledorFragment, ixledorFragment.N(R.string.request_sent));
                    ixledorFragment.getViewModel().requestSent.k(Boolean.FALSE);
                    return;
                }
                return;
            case 3:
                final CallFragment callFragment = (CallFragment) this.owner;
                final Boolean sent4 = (Boolean) it;
                final int callRequestFlag = CallFragment.REQUEST_FLAG;
                v_2.e(callFragment, "this$0");
                v_2.d(sent4, "it");
                if (sent4.booleanValue()) {
                    SettingsUtils.showMessage(callFragment, callFragment.N(R.string.request_sent));
                    callFragment.getViewModel().requestSent.k(Boolean.FALSE);
                    return;
                }
                return;
            case 4:
                // Same order as the ixledor dialog: hide the keyboard from the number field first,
                // then call z0.
                final RemoteCallDialogFragment remoteCallDialog = (RemoteCallDialogFragment) this.owner;
                final Boolean sent5 = (Boolean) it;
                final int remoteCallInitial = RemoteCallDialogFragment.INITIAL_STATE;
                v_2.e(remoteCallDialog, "this$0");
                v_2.d(sent5, "it");
                if (sent5.booleanValue()) {
                    FormBinding formBinding = remoteCallDialog.binding;
                    v_2.c(formBinding);
                    EditText edtNumberCall = formBinding.edtNumberCall;
                    v_2.d(edtNumberCall, "binding.edtNumberCall");
                    SettingsUtils.hideKeyboard(edtNumberCall);
                    remoteCallDialog.z0(false, false, false);
                    return;
                }
                return;
            case 5:
                final InfoFragment infoFragment = (InfoFragment) this.owner;
                final Boolean sent6 = (Boolean) it;
                final int infoDefault = InfoFragment.DEFAULT_VALUE;
                v_2.e(infoFragment, "this$0");
                v_2.d(sent6, "it");
                if (sent6.booleanValue()) {
                    SettingsUtils.showMessage(infoFragment, infoFragment.N(R.string.request_sent));
                    infoFragment.getViewModel().requestSent.k(Boolean.FALSE);
                    return;
                }
                return;
            case 6:
                // The value is the password text formatted into the message. No null check is made
                // on it.
                final MainActivity mainActivity = (MainActivity) this.owner;
                final String pass = (String) it;
                final int mainDefault = MainActivity.DEFAULT_VALUE;
                v_2.e(mainActivity, "this$0");
                SettingsUtils.showActivityMessage(mainActivity, mainActivity.getString(R.string.password_is_enabled_, pass));
                return;
            case 7:
                final OutputFragment outputFragment = (OutputFragment) this.owner;
                final Boolean sent7 = (Boolean) it;
                final int outputNoIndex = OutputFragment.NO_INDEX;
                v_2.e(outputFragment, "this$0");
                v_2.d(sent7, "it");
                if (sent7.booleanValue()) {
                    SettingsUtils.showMessage(outputFragment, outputFragment.N(R.string.request_sent));
                    outputFragment.getViewModel().requestSent.k(Boolean.FALSE);
                    return;
                }
                return;
            case 8:
                final AdvancedSettingFragment advancedFragment = (AdvancedSettingFragment) this.owner;
                final Boolean sent8 = (Boolean) it;
                final int advancedDefaultCode = AdvancedSettingFragment.DEFAULT_CODE;
                v_2.e(advancedFragment, "this$0");
                v_2.d(sent8, "it");
                if (sent8.booleanValue()) {
                    SettingsUtils.showMessage(advancedFragment, advancedFragment.N(R.string.request_sent));
                    advancedFragment.getViewModel().requestSent.k(Boolean.FALSE);
                    return;
                }
                return;
            case 9:
                // A null setting means nothing is stored yet. The view model is reset and no view
                // is touched.
                final SettingsFragment settingsFragment = (SettingsFragment) this.owner;
                final Setting setting = (Setting) it;
                final int settingsVisible = SettingsFragment.VISIBLE;
                v_2.e(settingsFragment, "this$0");
                if (setting == null) {
                    settingsFragment.getViewModel().reset();
                    return;
                }
                // The three switches take the stored enable flags directly.
                SettingBinding settingBinding = settingsFragment.binding;
                v_2.c(settingBinding);
                ((SwitchCompat) settingBinding.speakerRow.switchCompat).setChecked(setting.isSpeakerEnable());
                SettingBinding settingBinding2 = settingsFragment.binding;
                v_2.c(settingBinding2);
                ((SwitchCompat) settingBinding2.dingDongRow.switchCompat).setChecked(setting.isDingDongEnable());
                SettingBinding settingBinding3 = settingsFragment.binding;
                v_2.c(settingBinding3);
                ((SwitchCompat) settingBinding3.delayRow.switchCompat).setChecked(setting.isDelayEnable());
                Setting.SettingRanges companion = Setting.Companion;
                // The spinner index is written to three places: the view model, the spinner
                // selection and the spinner tag. All three hold the same number after this branch.
                int alarmIndex = companion.indexOfAlarmTime(setting.getAlarmTime());
                settingsFragment.getViewModel().alarmIndex = alarmIndex;
                SettingBinding settingBinding4 = settingsFragment.binding;
                v_2.c(settingBinding4);
                settingBinding4.alarmSpinner.setSelection(alarmIndex);
                SettingBinding settingBinding5 = settingsFragment.binding;
                v_2.c(settingBinding5);
                settingBinding5.alarmSpinner.setTag(Integer.valueOf(alarmIndex));
                int delayIndex = companion.indexOfDelayTime(setting.getDelayTime());
                settingsFragment.getViewModel().delayIndex = delayIndex;
                SettingBinding settingBinding6 = settingsFragment.binding;
                v_2.c(settingBinding6);
                settingBinding6.delaySpinner.setSelection(delayIndex);
                SettingBinding settingBinding7 = settingsFragment.binding;
                v_2.c(settingBinding7);
                settingBinding7.delaySpinner.setTag(Integer.valueOf(delayIndex));
                return;
            case 10:
                // A null Gsm means none is stored yet. A CreateInitGsmContinuation is handed to
                // d.a_2.k and the branch returns before touching any view.
                final SimFragment simFragment = (SimFragment) this.owner;
                final Gsm sim = (Gsm) it;
                final int simDefault = SimFragment.DEFAULT_VALUE;
                v_2.e(simFragment, "this$0");
                if (sim == null) {
                    final SimViewModel simViewModel = simFragment.getViewModel();
                    Objects.requireNonNull(simViewModel);
                    d.a_2.k(d.a_2.j(simViewModel), k0_2.b, 0, new CreateInitGsmContinuation(simViewModel, null), 2, null);
                    return;
                }
                // The fragment keeps the emitted Gsm, so later edits start from this value.
                simFragment.gsm = sim;
                SettingsBinding settingsBinding = simFragment.binding;
                v_2.c(settingsBinding);
                settingsBinding.notesInput.setText(sim.getRemainCode());
                SettingsBinding settingsBinding2 = simFragment.binding;
                v_2.c(settingsBinding2);
                settingsBinding2.emailInput.setText(sim.getChargeCode());
                SettingsBinding settingsBinding3 = simFragment.binding;
                v_2.c(settingsBinding3);
                settingsBinding3.addressInput.setText(sim.getCountryCode());
                SettingsBinding settingsBinding4 = simFragment.binding;
                v_2.c(settingsBinding4);
                settingsBinding4.phoneInput.setText(sim.getCityCode());
                SettingsBinding settingsBinding5 = simFragment.binding;
                v_2.c(settingsBinding5);
                // Each picker gets its value before its maximum is set. The call count picker's
                // maximum is 9 and the report time picker's is 30.
                settingsBinding5.firstNumberPicker.setValue(sim.getCallCount());
                SettingsBinding settingsBinding6 = simFragment.binding;
                v_2.c(settingsBinding6);
                settingsBinding6.firstNumberPicker.setMaxValue(9);
                SettingsBinding settingsBinding7 = simFragment.binding;
                v_2.c(settingsBinding7);
                settingsBinding7.secondNumberPicker.setValue(sim.getReportTime());
                SettingsBinding settingsBinding8 = simFragment.binding;
                v_2.c(settingsBinding8);
                settingsBinding8.enableCheckBox.setChecked(sim.isReportEnable());
                SettingsBinding settingsBinding9 = simFragment.binding;
                v_2.c(settingsBinding9);
                settingsBinding9.secondNumberPicker.setMaxValue(30);
                return;
            case 11:
                // A null or empty list triggers StatusInitOutputsContinuation and returns. Past
                // this point the list always has at least one entry.
                final StatusFragment statusFragment = (StatusFragment) this.owner;
                List<Output> outputs = (List<Output>) it;
                final int statusDefaultIndex = StatusFragment.DEFAULT_INDEX;
                v_2.e(statusFragment, "this$0");
                if (outputs == null || outputs.isEmpty()) {
                    final StatusViewModel statusViewModel = statusFragment.getViewModel();
                    Objects.requireNonNull(statusViewModel);
                    d.a_2.k(d.a_2.j(statusViewModel), k0_2.b, 0, new StatusInitOutputsContinuation(statusViewModel, null), 2, null);
                    return;
                }
                v_2.d(outputs, "outputs");
                statusFragment.outputs = outputs;
                ConnectionType deviceType = G.companion.getDevice().getDeviceType();
                // CL devices use the first container with up to four output rows. Every other
                // device uses the second container with a single row. Visibility 0 shows a view
                // and 8 hides it.
                if (deviceType == ConnectionType.CL) {
                    final StatusBinding statusBinding = statusFragment.binding;
                    v_2.c(statusBinding);
                    View containerOutputs = statusBinding.containerOutputs;
                    v_2.d(containerOutputs, "binding.containerOutputs");
                    containerOutputs.setVisibility(0);
                    final StatusBinding statusBinding2 = statusFragment.binding;
                    v_2.c(statusBinding2);
                    View containerOutputs2 = statusBinding2.containerOutputs2;
                    v_2.d(containerOutputs2, "binding.containerOutputs2");
                    containerOutputs2.setVisibility(8);
                    if (!outputs.isEmpty()) {
                        final StatusBinding statusBinding3 = statusFragment.binding;
                        v_2.c(statusBinding3);
                        statusBinding3.output1Button.setOnClickListener(statusFragment);
                        // A TEMPORARY output gets the temp icon. Every other type gets the
                        // permanent icon.
                        final int icon1 = (outputs.get(0).getOutputType() == OutputType.TEMPORARY) ? R.drawable.ic_temp_selector : R.drawable.ic_permanent_selector;
                        final StatusBinding statusBinding4 = statusFragment.binding;
                        v_2.c(statusBinding4);
                        statusBinding4.output1Title.setCompoundDrawablesWithIntrinsicBounds(0, icon1, 0, 0);
                        final StatusBinding statusBinding5 = statusFragment.binding;
                        v_2.c(statusBinding5);
                        statusBinding5.output1Title.setActivated(outputs.get(0).getActiveType() == ActiveType.ACTIVE);
                        final StatusBinding statusBinding6 = statusFragment.binding;
                        v_2.c(statusBinding6);
                        // An empty or null title falls back to the numbered label, using the
                        // 1-based position. The first output reads as "output_" formatted with 1.
                        statusBinding6.output1Title.setText((outputs.get(0).getTitle() == null || outputs.get(0).getTitle().length() == 0) ? statusFragment.O(R.string.output_, 1) : outputs.get(0).getTitle());
                        // Each further row is filled only when the list is long enough. Outputs
                        // beyond the fourth are ignored, and rows with no matching output keep
                        // their previous content.
                        if (outputs.size() >= 2) {
                            final StatusBinding statusBinding7 = statusFragment.binding;
                            v_2.c(statusBinding7);
                            statusBinding7.output2Button.setOnClickListener(statusFragment);
                            final int icon2 = (outputs.get(1).getOutputType() == OutputType.TEMPORARY) ? R.drawable.ic_temp_selector : R.drawable.ic_permanent_selector;
                            final StatusBinding statusBinding8 = statusFragment.binding;
                            v_2.c(statusBinding8);
                            statusBinding8.output2Title.setCompoundDrawablesWithIntrinsicBounds(0, icon2, 0, 0);
                            final StatusBinding statusBinding9 = statusFragment.binding;
                            v_2.c(statusBinding9);
                            statusBinding9.output2Title.setActivated(outputs.get(1).getActiveType() == ActiveType.ACTIVE);
                            final StatusBinding statusBinding10 = statusFragment.binding;
                            v_2.c(statusBinding10);
                            statusBinding10.output2Title.setText((outputs.get(1).getTitle() == null || outputs.get(1).getTitle().length() == 0) ? statusFragment.O(R.string.output_, 2) : outputs.get(1).getTitle());
                            if (outputs.size() >= 3) {
                                final StatusBinding statusBinding11 = statusFragment.binding;
                                v_2.c(statusBinding11);
                                statusBinding11.output3Button.setOnClickListener(statusFragment);
                                final int icon3 = (outputs.get(2).getOutputType() == OutputType.TEMPORARY) ? R.drawable.ic_temp_selector : R.drawable.ic_permanent_selector;
                                final StatusBinding statusBinding12 = statusFragment.binding;
                                v_2.c(statusBinding12);
                                statusBinding12.output3Title.setCompoundDrawablesWithIntrinsicBounds(0, icon3, 0, 0);
                                final StatusBinding statusBinding13 = statusFragment.binding;
                                v_2.c(statusBinding13);
                                statusBinding13.output3Title.setActivated(outputs.get(2).getActiveType() == ActiveType.ACTIVE);
                                final StatusBinding statusBinding14 = statusFragment.binding;
                                v_2.c(statusBinding14);
                                statusBinding14.output3Title.setText((outputs.get(2).getTitle() == null || outputs.get(2).getTitle().length() == 0) ? statusFragment.O(R.string.output_, 3) : outputs.get(2).getTitle());
                                if (outputs.size() >= 4) {
                                    final StatusBinding statusBinding15 = statusFragment.binding;
                                    v_2.c(statusBinding15);
                                    statusBinding15.output4Button.setOnClickListener(statusFragment);
                                    final int icon4 = (outputs.get(3).getOutputType() == OutputType.TEMPORARY) ? R.drawable.ic_temp_selector : R.drawable.ic_permanent_selector;
                                    final StatusBinding statusBinding16 = statusFragment.binding;
                                    v_2.c(statusBinding16);
                                    statusBinding16.output4Title.setCompoundDrawablesWithIntrinsicBounds(0, icon4, 0, 0);
                                    final StatusBinding statusBinding17 = statusFragment.binding;
                                    v_2.c(statusBinding17);
                                    statusBinding17.output4Title.setActivated(outputs.get(3).getActiveType() == ActiveType.ACTIVE);
                                    final StatusBinding statusBinding18 = statusFragment.binding;
                                    v_2.c(statusBinding18);
                                    statusBinding18.output4Title.setText((outputs.get(3).getTitle() == null || outputs.get(3).getTitle().length() == 0) ? statusFragment.O(R.string.output_, 4) : outputs.get(3).getTitle());
                                }
                            }
                        }
                    }
                } else {
                    // Only outputs.get(0) is shown here, whatever the list size.
                    final StatusBinding statusBinding19 = statusFragment.binding;
                    v_2.c(statusBinding19);
                    View containerOutputs3 = statusBinding19.containerOutputs2;
                    v_2.d(containerOutputs3, "binding.containerOutputs2");
                    containerOutputs3.setVisibility(0);
                    final StatusBinding statusBinding20 = statusFragment.binding;
                    v_2.c(statusBinding20);
                    View containerOutputs4 = statusBinding20.containerOutputs;
                    v_2.d(containerOutputs4, "binding.containerOutputs");
                    containerOutputs4.setVisibility(8);
                    if (!outputs.isEmpty()) {
                        final StatusBinding statusBinding21 = statusFragment.binding;
                        v_2.c(statusBinding21);
                        // The click listener is attached even when the row ends up hidden below.
                        statusBinding21.containerOut21.setOnClickListener(statusFragment);
                        final int icon21 = (outputs.get(0).getOutputType() == OutputType.TEMPORARY) ? R.drawable.ic_temp_selector : R.drawable.ic_permanent_selector;
                        final StatusBinding statusBinding22 = statusFragment.binding;
                        v_2.c(statusBinding22);
                        final MaterialButton outputIcon21 = statusBinding22.outputIcon21;
                        Resources resources = statusFragment.M();
                        ThreadLocal<TypedValue> threadLocal = g_2.a;
                        outputIcon21.setIcon(g_2.a_2.a(resources, icon21, null));
                        final StatusBinding statusBinding23 = statusFragment.binding;
                        v_2.c(statusBinding23);
                        statusBinding23.outputIcon21.setActivated(outputs.get(0).getActiveType() == ActiveType.ACTIVE);
                        final StatusBinding statusBinding24 = statusFragment.binding;
                        v_2.c(statusBinding24);
                        statusBinding24.output21Title.setText((outputs.get(0).getTitle() == null || outputs.get(0).getTitle().length() == 0) ? statusFragment.O(R.string.output_, 1) : outputs.get(0).getTitle());
                        final StatusBinding statusBinding25 = statusFragment.binding;
                        v_2.c(statusBinding25);
                        View containerOut21 = statusBinding25.containerOut21;
                        v_2.d(containerOut21, "binding.containerOut21");
                        // The row stays hidden unless the OUTPUT_STATUS preference is true. A
                        // missing preference counts as false.
                        containerOut21.setVisibility(statusFragment.getViewModel().prefManager.preferences.getBoolean("OUTPUT_STATUS", false) ? 0 : 8);
                    }
                }
                return;
            default:
                // An empty list triggers CreateInitZonesCoroutine and returns before the adapter
                // is touched.
                final ZoneFragment zoneFragment = (ZoneFragment) this.owner;
                final List<Zone> zones = (List<Zone>) it;
                final int zoneDefault = ZoneFragment.DEFAULT_INT;
                v_2.e(zoneFragment, "this$0");
                if (zones.isEmpty()) {
                    final ZoneViewModel zoneViewModel = zoneFragment.getViewModel();
                    Objects.requireNonNull(zoneViewModel);
                    d.a_2.k(d.a_2.j(zoneViewModel), k0_2.b, 0, new CreateInitZonesCoroutine(zoneViewModel, null), 2, null);
                    return;
                }
                // If zoneAdapter is not assigned yet, this throws instead of continuing.
                final w listAdapter = zoneFragment.zoneAdapter;
                if (listAdapter == null) {
                    v_2.m("zoneAdapter");
                    throw null;
                }

                // The list adapter receives the zones exactly as emitted, without the placeholder
                // added below.
                listAdapter.h(zones);
                zoneFragment.zones = j_2.I(zones);
                Long deviceId = G.companion.getDevice().getId();
                v_2.c(deviceId);
                // The cast requires the fragment's zone list to be an ArrayList. Inserting at 0
                // shifts every zone up by one, so list positions match spinner positions.
                List<Zone> zoneList = zoneFragment.zones;
                // The first spinner entry is a placeholder zone for the current device
                ((ArrayList) zoneList).add(0, new Zone(deviceId, null, null, null, null, false, false, 124, null));
                Context context = zoneFragment.r0();
                List<Zone> zones2 = zoneFragment.zones;
                v_2.c(zones2);
                // One adapter backs both spinners, so both show the same entries in the same
                // order.
                ArrayAdapter<Zone> adapter = new ArrayAdapter<>(context, R.layout.layout_spinner, zones2);
                final ZoneBinding binding = zoneFragment.binding;
                v_2.c(binding);
                ((AppCompatSpinner) binding.firstSpinner).setAdapter(adapter);
                final ZoneBinding binding2 = zoneFragment.binding;
                v_2.c(binding2);
                ((AppCompatSpinner) binding2.secondSpinner).setAdapter(adapter);
                final List<Zone> list = zoneFragment.zones;
                v_2.c(list);
                // The last zone with the flag set wins. The placeholder has both flags false, so
                // index 0 means no zone has the flag. Example: for zones A with delay, then B with
                // delay and ding, the list is placeholder, A, B, and both indices end at 2.
                final Iterator<Zone> iterator = list.iterator();
                int zoneDingIndex = 0;
                int position = 0;
                int zoneDelayIndex = 0;
                for (; iterator.hasNext(); ++position) {
                    final Zone zone = iterator.next();
                    if (zone.getDelayEnable()) {
                        zoneDelayIndex = position;
                    }
                    if (zone.getDingEnable()) {
                        zoneDingIndex = position;
                    }
                }
                final int selectedDelay = zoneDelayIndex;
                final int selectedDing = zoneDingIndex;
                // As in the settings screen, the saved index, the selection and the tag are kept
                // equal.
                zoneFragment.getViewModel().savedDelayIndex = selectedDelay;
                final ZoneBinding binding3 = zoneFragment.binding;
                v_2.c(binding3);
                ((AppCompatSpinner) binding3.firstSpinner).setSelection(selectedDelay);
                final ZoneBinding binding4 = zoneFragment.binding;
                v_2.c(binding4);
                ((AppCompatSpinner) binding4.firstSpinner).setTag(selectedDelay);
                zoneFragment.getViewModel().savedDingDongIndex = selectedDing;
                final ZoneBinding binding5 = zoneFragment.binding;
                v_2.c(binding5);
                ((AppCompatSpinner) binding5.secondSpinner).setSelection(selectedDing);
                final ZoneBinding binding6 = zoneFragment.binding;
                v_2.c(binding6);
                ((AppCompatSpinner) binding6.secondSpinner).setTag(selectedDing);
                return;
        }
    }
}
