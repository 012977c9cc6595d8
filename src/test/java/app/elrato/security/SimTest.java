/*
 * Tests the SIM screen of a newly opened panel: asking for the SIM credit, sending a top-up code,
 * asking for the GSM settings and sending them. Each test starts from openSim, which waits until
 * the zero credit and default GSM values are stored and shown. It then clears the recorded SMS so
 * that lastSms reports only the test's own send. Sent GSM settings are checked both as SMS text
 * and as the stored gsm row.
 */
package app.elrato.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.binding.FragmentSimBinding;
import app.elrato.security.device.Device;
import app.elrato.security.sim.SimFragment;

/** The SIM screen: the panel SIM's credit (asked, topped up by code) and its GSM settings (asked, sent, stored). */
public class SimTest extends AppTest {

    /**
     * Expected rows follow this column order: remain code, charge code, country code, city code,
     * call count, report flag, report time.
     */
    private static final String GSM = "SELECT remain_code, charge_code, country_code, city_code, call_count,"
            + " is_report_enable, report_time FROM gsm WHERE device_id = ?";

    private Device device;

    /** Opens the screen of a new panel: it stores a zero credit and the default GSM settings, and shows them. */
    private FragmentSimBinding openSim() throws Exception {
        device = openPanel("CL-1");
        FragmentSimBinding b = this.<SimFragment>open(R.id.sim, null).binding;
        // Waits on both the credit and the remain code, since the screen shows them from two
        // separately stored rows.
        waitFor(() -> "0 rial".equals(b.txtSimCharge.getText().toString())
                && "*140#".equals(b.edtRemainSimCod.getText().toString()));
        assertEquals(5, b.numPickerCallCount.getValue());
        assertEquals(3, b.numPickerRepotTime.getValue());
        // Without this, lastSms could still return a message sent while the panel was being set
        // up.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        return b;
    }

    /** The second panel's screen opened first: its reply replaces its own default row and is shown. */
    @Test
    public void gsmReplyIsShownForAPanelOpenedFirst() throws Exception {
        // A first panel is opened, then openSim opens a second one; device holds the second, and
        // the reply must update that panel's row.
        openPanel("CL-1");
        FragmentSimBinding b = openSim();
        // USSD codes arrive with s for * and m for #, so rc=s555m is stored as *555# and cc=s141s
        // as *141*; the trailing 6 becomes the report time.
        receiveSms("gsmsetting;rc=s555m;cc=s141s;cn=0044;ct=21;cnt=2;rep=0;6");
        waitFor(() -> "0044".equals(b.edtCountryCod.getText().toString()));
        assertEquals("*555#", b.edtRemainSimCod.getText().toString());
        assertEquals(2, b.numPickerCallCount.getValue());
        assertEquals(Arrays.asList("*555#|*141*|0044|21|2|0|6"), rows(GSM, device.getId()));
    }

    @Test
    public void getChargeAsksThePanel() throws Exception {
        openSim();
        click(R.id.btnGetSimCharge);
        assertEquals("09120000000: *1234*charge#", lastSms());
        waitForRequestSent();
    }

    /** A blank code asks nothing; a code is sent once confirmed, then the field is cleared. */
    @Test
    public void chargeCodeIsSentOnConfirmAndCleared() throws Exception {
        FragmentSimBinding b = openSim();
        b.edtChargeCode.setText("  ");
        click(R.id.btnSendChargeCode);
        // A blank code adds no dialog fragment under the shown screen.
        assertTrue(shown().getChildFragmentManager().getFragments().isEmpty());
        b.edtChargeCode.setText(" 5678 ");
        click(R.id.btnSendChargeCode);
        confirm(true);
        waitForSms("09120000000: *1234*addcharge*5678#");
        assertEquals("", b.edtChargeCode.getText().toString());
    }

    /** Cancel sends nothing, keeps the input and starts no wait: the next command goes at once. */
    @Test
    public void cancelledConfirmSendsNothing() throws Exception {
        FragmentSimBinding b = openSim();
        b.edtChargeCode.setText("5678");
        click(R.id.btnSendChargeCode);
        confirm(false);
        // lastSms is null because openSim cleared it and the cancelled dialog sent nothing.
        assertNull(lastSms());
        assertEquals("5678", b.edtChargeCode.getText().toString());
        // The charge request goes out at once, without nextCommand, because the cancel started no
        // wait.
        click(R.id.btnGetSimCharge);
        assertEquals("09120000000: *1234*charge#", lastSms());
    }

    @Test
    public void refreshGsmAsksThePanel() throws Exception {
        openSim();
        click(R.id.btnUpdateGsmSettings);
        waitForSms("09120000000: *1234*gsmsetting#");
        waitForRequestSent();
    }

    /** USSD codes go out with * as s and # as m; the settings replace the stored row. */
    @Test
    public void sendGsmSendsTheFormAndStoresIt() throws Exception {
        FragmentSimBinding b = openSim();
        b.edtRemainSimCod.setText("*555#");
        b.edtCountryCod.setText("+98");
        b.edtCityCod.setText("21");
        b.numPickerCallCount.setValue(2);
        b.chbReportEnable.setChecked(false);
        click(R.id.btnSendGsmSetting);
        confirm(true);
        // chrep=0,3 carries the unchecked report flag and the report time 3, and the country code
        // is sent exactly as typed.
        waitForSms("09120000000: *1234*setgsm*chussd=s555m;addussd=s141s;country=+98;city=21;ring=2;chrep=0,3#");
        waitForRows(Arrays.asList("*555#|*141*|+98|21|2|0|3"), GSM, device.getId());
    }

    /** A country code without "+" or "00" is refused with a toast: nothing is sent or stored; "00" goes. */
    @Test
    public void sendGsmTakesOnlyACountryCodeWithPlusOrDoubleZero() throws Exception {
        FragmentSimBinding b = openSim();
        b.edtCountryCod.setText("98");
        click(R.id.btnSendGsmSetting);
        confirm(true);
        // idle() lets the refusal toast be posted before it is read.
        idle();
        assertEquals(activity.getString(R.string.invalid_country_code), ShadowToast.getTextOfLatestToast());
        assertNull(lastSms());
        // The stored row keeps its defaults after a refused send.
        assertEquals(Arrays.asList("*140#|*141*|0098|035|5|1|3"), rows(GSM, device.getId()));

        nextCommand();
        b.edtCountryCod.setText("0044");
        click(R.id.btnSendGsmSetting);
        confirm(true);
        // Every other field still holds its default, so only the country code differs from the
        // refused attempt.
        waitForSms("09120000000: *1234*setgsm*chussd=s140m;addussd=s141s;country=0044;city=035;ring=5;chrep=1,3#");
    }
}
