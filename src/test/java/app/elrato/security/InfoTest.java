package app.elrato.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.binding.InfoBinding;
import app.elrato.security.info.InfoFragment;
import app.elrato.security.info.Timezone;

/** The Info screen: the panel's details, asking for its date setting, and setting its date, time and timezone. */
public class InfoTest extends AppTest {

    private InfoBinding openInfo() throws Exception {
        openPanel("CL-1");
        InfoBinding binding = this.<InfoFragment>open(R.id.info, null).binding;
        // with no Info stored yet the screen stores the default one (+3.5) and selects its timezone
        waitFor(() -> binding.spinnerTimezone.getSelectedItem() != null && "+3.5".equals(selected(binding).getOffset()));
        return binding;
    }

    private static Timezone selected(InfoBinding binding) {
        return (Timezone) binding.spinnerTimezone.getSelectedItem();
    }

    /** Answers the date or time picker the field opens with OK. */
    private String pick(int field) {
        click(field);
        DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return ((android.widget.TextView) shown().requireView().findViewById(field)).getText().toString();
    }

    @Test
    public void showsDeviceDetailsAndTheStoredDateSetting() throws Exception {
        InfoBinding binding = openInfo();
        assertEquals("MODEL: CL-1", binding.txtModelDevice.getText().toString());
        assertEquals("Serial: S1", binding.txtSerialDevice.getText().toString());
        assertEquals("SIM number: 09120000000", binding.txtSimNoDevice.getText().toString());
        assertEquals("Firmware: 1.0", binding.txtFirmwareDevice.getText().toString());
        assertEquals("IMEI: IMEI1", binding.txtIMEIDevice.getText().toString());
        // a reply with a quarter-hour timezone (23 quarters = UTC+05:45) is shown with that zone selected
        receiveSms("datesetting;date=1403/01/05;time=12-30;tz=+23");
        waitFor(() -> "1403/01/05".equals(binding.edtDateInfo.getText().toString()));
        assertEquals("12:30", binding.edtTimeInfo.getText().toString());
        assertTrue(selected(binding).getText().startsWith("(UTC+05:45)"));
    }

    /** "Update info": the request goes out, then "request sent" (which frees the buttons again). */
    private void requestInfo() {
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        click(R.id.btnUpdateInfo);
        waitForSms("09120000000: *1234*datesetting#");
        waitForRequestSent();
    }

    @Test
    public void updateInfoAsksForTheDateSetting() throws Exception {
        InfoBinding binding = openInfo();
        requestInfo();
        assertTrue(binding.btnUpdateInfo.isEnabled());
    }

    @Test
    public void sendSetsDateTimeAndTimezoneAndStoresInfo() throws Exception {
        InfoBinding binding = openInfo();
        String date = pick(R.id.edtDateInfo);
        assertTrue(date, date.matches("\\d{4}/\\d{2}/\\d{2}"));
        assertEquals("11:12:00", pick(R.id.edtTimeInfo));
        Spinner spinner = binding.spinnerTimezone;
        for (int i = 0; i < spinner.getCount(); i++)
            if ("+4".equals(((Timezone) spinner.getItemAtPosition(i)).getOffset())) spinner.setSelection(i);
        click(R.id.btnSendSettingInfo);
        waitForSms("09120000000: *1234*setdate*" + date + "*11:12:00*+16.0#");
        waitForRows(Arrays.asList(date + "|11:12:00|+4"), "SELECT date, time, timezone FROM info");
    }

    /** The send gate: a second command within G.WAIT_MILLIS is refused; after it, it goes; a confirm starts it. */
    @Test
    public void secondCommandWaitsForThePanel() throws Exception {
        openInfo();
        String refused = activity.getString(R.string.wait_before_next_command, 10L);
        requestInfo();
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        click(R.id.btnUpdateInfo);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertNull(lastSms());
        nextCommand();
        requestInfo();

        nextCommand();
        click(R.id.btnBackupSettings);
        confirm(true);
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        click(R.id.btnUpdateInfo);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertNull(lastSms());
    }
}
