/*
 * Drives the Settings and Advanced settings screens of one opened panel under Robolectric and
 * checks three results of each user action: the SMS command sent to the panel, the row stored in
 * the settings table, and what the widgets show. Every test opens its screen through openWith,
 * which either seeds a settings row or expects the screen to store the defaults. It waits until
 * that row is in the database before any assertion runs. Changes pass through confirm dialogs, and
 * between two confirmed sends the tests call nextCommand.
 */
package app.elrato.security;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.binding.ItemSettingBinding;
import app.elrato.security.device.Device;
import app.elrato.security.setting.AdvancedSettingFragment;
import app.elrato.security.setting.Setting;
import app.elrato.security.setting.SettingsFragment;
import app.elrato.security.sim.Sim;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The Settings and Advanced settings screens: the panel's switches, times, SIM charge and sub-screens. */
public class SettingsTest extends AppTest {

    /**
     * The column order SPK, Ding, Delay, ALP, DLP is the order row() builds and every expected
     * string uses, so "0|1|0|150|60" means speaker off, ding on, delay off, alarm time 150 and
     * delay time 60.
     */
    private static final String SETTING = "SELECT SPK, Ding, Delay, ALP, DLP FROM settings WHERE id = ?";
    /**
     * waitForSms compares the whole recorded text, so each expected command is this prefix
     * followed by the command itself.
     */
    private static final String PANEL = "09120000000: ";

    private Device device;

    /**
     * Robolectric's spinner otherwise calls the selection listener at once inside setSelection (before the
     * screens set the spinner's tag) and again after layout, as Android does: the screens would see two picks.
     */
    @Before
    public void panel() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        device = openPanel("CL-1");
    }

    @After
    public void plainSpinners() {
        // Cleared after each test so the real-spinner behaviour does not carry over into other
        // test classes run in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Stores this Setting row for the panel, then opens the screen (with no row, it stores the defaults). */
    private <T extends Fragment> T openWith(Setting setting, int screen) throws Exception {
        // With a null setting nothing is seeded, and the screen itself is expected to insert the
        // default row.
        if (setting != null) {
            // insertSetting is a suspend function, so Java calls it through runBlocking and hands
            // it the continuation c.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> database().settingDao().insertSetting(setting, c));
        }
        T fragment = open(screen, null);
        // Waiting for the stored row means the screen's insert and its observer have run before
        // the caller asserts on widgets; with no seed the expected row is the defaults
        // "0|0|0|150|60".
        waitForRows(asList(setting == null ? "0|0|0|150|60" : row(setting)), SETTING, device.getId());
        return fragment;
    }

    private static String row(Setting s) {
        return (s.isSpeakerEnable() ? 1 : 0) + "|" + (s.isDingDongEnable() ? 1 : 0) + "|"
                + (s.isDelayEnable() ? 1 : 0) + "|" + s.getAlarmTime() + "|" + s.getDelayTime();
    }

    private static boolean on(ItemSettingBinding row) {
        // Reads the row's switch as a SwitchCompat to get its checked state.
        return ((SwitchCompat) row.switchView).isChecked();
    }

    /** Picks a spinner item as the user does; the screen answers after layout with a confirm dialog. */
    private void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        // With real spinner selection the listener fires during the layout pass, so idle() is what
        // lets the screen see the pick and open its dialog.
        idle();
    }

    @Test
    public void noStoredRowCreatesDefaultsAndShowsThem() throws Exception {
        SettingsFragment f = openWith(null, R.id.settings);
        waitForRows(asList("0"), "SELECT charge FROM sim WHERE id = ?", device.getId());
        // In these tests an alarm time of 150 shows at spinner position 10 and a delay time of 60
        // at position 6.
        waitFor(() -> f.binding.spinnerAlarmTime.getSelectedItemPosition() == 10);
        assertEquals(6, f.binding.spinnerDelayTime.getSelectedItemPosition());
        // The SIM credit row is written and observed asynchronously, hence waitFor; a zero credit
        // reads "0 rial".
        waitFor(() -> "0 rial".equals(f.binding.txtSimCharge.getText().toString()));
    }

    @Test
    public void storedRowsFillTheScreen() throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> database().simDao().insert(new Sim(device.getId(), 1234567L), c));
        SettingsFragment f = openWith(new Setting(device.getId(), true, false, true, 60, 30), R.id.settings);
        waitFor(() -> f.binding.spinnerAlarmTime.getSelectedItemPosition() == 4);
        assertEquals(3, f.binding.spinnerDelayTime.getSelectedItemPosition());
        assertTrue(on(f.binding.speakerSetting));
        assertFalse(on(f.binding.dingDongSetting));
        assertTrue(on(f.binding.delaySetting));
        // The stored credit 1234567 is shown with grouping commas.
        waitFor(() -> "1,234,567 rial".equals(f.binding.txtSimCharge.getText().toString()));
    }

    /** Each switch row: confirm, its command, its column stored, its own switch flipped (off and on). */
    @Test
    public void switchRowsSendStoreAndFlip() throws Exception {
        // Speaker starts on and the other two start off, so each click flips a switch to the
        // opposite of its seeded value.
        SettingsFragment f = openWith(new Setting(device.getId(), true, false, false, 150, 60), R.id.settings);
        waitFor(() -> on(f.binding.speakerSetting));

        click(R.id.speakerSetting);
        confirm(true);
        // Speaker goes from on to off, so the command ends in *0 and the stored SPK column drops
        // to 0.
        waitForSms(PANEL + "*1234*speaker*0#");
        waitForRows(asList("0|0|0|150|60"), SETTING, device.getId());
        waitFor(() -> !on(f.binding.speakerSetting));

        // Called between two confirmed sends, before the next click.
        nextCommand();
        click(R.id.dingDongSetting);
        confirm(true);
        waitForSms(PANEL + "*1234*ding*1#");
        waitForRows(asList("0|1|0|150|60"), SETTING, device.getId());
        waitFor(() -> on(f.binding.dingDongSetting));

        nextCommand();
        click(R.id.delaySetting);
        confirm(true);
        waitForSms(PANEL + "*1234*delay*1#");
        waitForRows(asList("0|1|1|150|60"), SETTING, device.getId());
        // The last check confirms that each click changed only its own switch and left the earlier
        // flips in place.
        waitFor(() -> on(f.binding.delaySetting) && on(f.binding.dingDongSetting) && !on(f.binding.speakerSetting));
    }

    @Test
    public void timeSpinnersSendAndStoreOnConfirmAndGoBackOnCancel() throws Exception {
        SettingsFragment f = openWith(null, R.id.settings);
        waitFor(() -> f.binding.spinnerAlarmTime.getSelectedItemPosition() == 10);

        pick(f.binding.spinnerAlarmTime, 4);
        confirm(true);
        waitForSms(PANEL + "*1234*alp*60#");
        waitForRows(asList("0|0|0|60|60"), SETTING, device.getId());
        // The spinner's tag holds the last confirmed position, which becomes 4 only after the
        // confirmed send.
        waitFor(() -> Integer.valueOf(4).equals(f.binding.spinnerAlarmTime.getTag()));

        nextCommand();
        pick(f.binding.spinnerDelayTime, 2);
        // Cancelling sends nothing and returns the spinner to its previous position; the delay
        // spinner stays at 6 and the alarm spinner keeps its confirmed 4.
        confirm(false);
        assertEquals(6, f.binding.spinnerDelayTime.getSelectedItemPosition());
        assertEquals(4, f.binding.spinnerAlarmTime.getSelectedItemPosition());

        // No nextCommand is needed here because the cancelled pick sent nothing; position 3 is
        // sent as a delay of 30.
        pick(f.binding.spinnerDelayTime, 3);
        confirm(true);
        waitForSms(PANEL + "*1234*dlp*30#");
        waitForRows(asList("0|0|0|60|30"), SETTING, device.getId());
    }

    @Test
    public void updateSettingsAsksThePanel() throws Exception {
        openWith(null, R.id.settings);
        click(R.id.btnUpdateSettings);
        waitForSms(PANEL + "*1234*setting#");
        waitFor(() -> "Request sent".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void simChargeQueryAndChargeCode() throws Exception {
        SettingsFragment f = openWith(null, R.id.settings);
        click(R.id.btnGetSimCharge);
        waitForSms(PANEL + "*1234*charge#");
        waitFor(() -> "Request sent".equals(ShadowToast.getTextOfLatestToast()));

        nextCommand();
        click(R.id.btnSendChargeCode);
        // A blank code field opens no dialog, so confirmDialog stays null.
        assertNull("empty code asks nothing", f.confirmDialog);

        // The surrounding spaces are trimmed, so the command carries only 5678.
        f.binding.edtChargeCode.setText(" 5678 ");
        click(R.id.btnSendChargeCode);
        confirm(true);
        waitForSms(PANEL + "*1234*addcharge*5678#");
        assertEquals("", f.binding.edtChargeCode.getText().toString());
    }

    @Test
    public void firmwareButtonHidesOnDashedFirmware() throws Exception {
        SettingsFragment f = openWith(null, R.id.settings);
        assertEquals(View.VISIBLE, f.binding.btnUpdateFirmware.getVisibility());

        // A firmware string with a dash hides the button; a fresh screen is opened so the changed
        // device value is read.
        device.setFirmware("1.0-b");
        SettingsFragment again = open(R.id.settings, null);
        assertEquals(View.GONE, again.binding.btnUpdateFirmware.getVisibility());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        openWith(null, R.id.settings);
        // Each pair holds the clicked view id and the navigation destination id it must lead to.
        int[][] settings = {{R.id.btnOpenAdvancedSettings, R.id.advancedSetting}, {R.id.admins, R.id.admins},
                {R.id.calls, R.id.calls}, {R.id.remoteSetting, R.id.remote}};
        int[][] advanced = {{R.id.outputSetting, R.id.output}, {R.id.chirpSetting, R.id.chirp},
                {R.id.admins, R.id.admins}, {R.id.zoneSetting, R.id.zone}, {R.id.remoteSetting, R.id.remote},
                {R.id.ixledorSetting, R.id.ixledor}};
        for (int[] row : settings) {
            click(row[0]);
            assertEquals(row[1], activity.navController.getCurrentDestination().getId());
            // Popping back before the next click ensures every row is clicked from the same list
            // screen.
            activity.navController.popBackStack();
            idle();
        }
        // Opened directly, so the second loop starts on the advanced screen.
        open(R.id.advancedSetting, null);
        for (int[] row : advanced) {
            click(row[0]);
            assertEquals(row[1], activity.navController.getCurrentDestination().getId());
            activity.navController.popBackStack();
            idle();
        }
    }

    /** Advanced settings fills itself through its own observer and answers its own dialogs. */
    @Test
    public void advancedCreatesDefaultsAndConfirmsChanges() throws Exception {
        AdvancedSettingFragment f = openWith(null, R.id.advancedSetting);
        waitFor(() -> f.binding.spinnerAlarmTime.getSelectedItemPosition() == 10);
        assertEquals(6, f.binding.spinnerDelayTime.getSelectedItemPosition());

        // Picking position 20 and cancelling must return the spinner to the default position 10.
        pick(f.binding.spinnerAlarmTime, 20);
        confirm(false);
        assertEquals(10, f.binding.spinnerAlarmTime.getSelectedItemPosition());

        click(R.id.speakerSetting);
        confirm(true);
        // Speaker is off in the defaults, so this click sends *1 and stores SPK as 1.
        waitForSms(PANEL + "*1234*speaker*1#");
        waitForRows(asList("1|0|0|150|60"), SETTING, device.getId());
        waitFor(() -> on(f.binding.speakerSetting));
    }

    @Test
    public void advancedUpdateSettingsAsksThePanel() throws Exception {
        openWith(null, R.id.advancedSetting);
        click(R.id.btnUpdateSetting);
        waitForSms(PANEL + "*1234*setting#");
        waitFor(() -> "Request sent".equals(ShadowToast.getTextOfLatestToast()));
    }
}
