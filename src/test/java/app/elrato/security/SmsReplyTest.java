/*
 * Feeds panel replies through receiveSms after startApp and checks what each one leads to: stored
 * rows, the device held by G, toasts and dialogs. Every test opens a panel first, because replies
 * are applied to the open panel. Storage happens asynchronously, so most checks use waitForRows
 * instead of reading rows once. Each test shows one reply format: a keyword followed by fields
 * separated by semicolons or spaces, often with four-hex-digit titles in which 0041 gives "A".
 */
package app.elrato.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.device.db.ActiveType;
import app.elrato.security.utils.G;
import app.ui.dialog.ConfirmDialogFragment;

/** The panel's SMS replies, stored by the receiver the main screen registers. */
public class SmsReplyTest extends AppTest {

    /**
     * The ALARM and CHARGE reply keywords are given as Unicode escapes and are matched as text.
     */
    private static final String ALARM = "\u0622\u0698\u06cc\u0631";
    private static final String CHARGE = "\u0627\u0639\u062a\u0628\u0627\u0631";

    @Test
    public void dateSettingReplyStoresInfo() throws Exception {
        openPanel("CL-1");
        startApp();
        receiveSms("datesetting;date=1403/01/05;time=12-30;tz=+14");
        // tz counts quarter hours, so +14 is stored as 14 / 4 = +3.5; the time 12-30 is stored as
        // 12:30.
        waitForRows(Arrays.asList("1403/01/05|12:30|+3.5"), "SELECT date, time, timezone FROM info");
    }

    @Test
    public void statReplyStoresReadingsAndState() throws Exception {
        openPanel("CL-1");
        startApp();
        // Besides the stored readings, this reply marks the device held by G as ACTIVE.
        receiveSms("stat arm=mobile-2 tel=1 ac=1 spk=0 bat=3 out=1010 ot=1100");
        waitForRows(Arrays.asList("arm|3|1010"), "SELECT arm, BAT, out FROM status");
        assertEquals(ActiveType.ACTIVE, G.Companion.getDevice().getActiveType());
    }

    @Test
    public void infoReplyStoresDeviceDetailsAndEnablesIt() throws Exception {
        // The device starts disabled and INACTIVE, so the trailing 1|1 proves the reply both
        // activates and enables it; model and serial are stored in lower case.
        openPanel("CL-1").setEnable(false);
        G.Companion.getDevice().setActiveType(ActiveType.INACTIVE);
        startApp();
        receiveSms("info;model=CL-2;serial=S9;fw=2.1;imei=356;adt=1");
        waitForRows(Arrays.asList("cl-2|s9|2.1|356|1|1|1"),
                "SELECT model, serial, firmware, IMEI, adt, active_type, is_enable FROM devices");
    }

    @Test
    public void armRepliesStoreStateAndWhoChangedIt() throws Exception {
        openPanel("CL-1");
        startApp();
        receiveSms("armstay:2");
        // The number after the colon becomes the by column "mobile-N"; armstay gives active type
        // 2, disarm 0 and "panel arm" 1. In these tests a disarm with no number stores by as null.
        waitForRows(Arrays.asList("2|mobile-2"), "SELECT active_type, `by` FROM devices");
        receiveSms("disarm:1");
        waitForRows(Arrays.asList("0|mobile-1"), "SELECT active_type, `by` FROM devices");
        receiveSms("panel arm:3");
        waitForRows(Arrays.asList("1|mobile-3"), "SELECT active_type, `by` FROM devices");
        receiveSms("disarm");
        waitForRows(Arrays.asList("0|null"), "SELECT active_type, `by` FROM devices");
    }

    @Test
    public void settingReplyStoresSettingAndChirp() throws Exception {
        openPanel("CL-1");
        startApp();
        // dly, sps and bp fill Delay, SPK and Ding; the three four-digit groups fill the twelve
        // chirp columns in order, one digit per column.
        receiveSms("setting;dly=1;sps=0;bp=1;atime=150;dtime=60;1010;0110;0001");
        waitForRows(Arrays.asList("1|0|1|150|60"), "SELECT Delay, SPK, Ding, ALP, DLP FROM settings");
        waitForRows(Arrays.asList("1|0|1|0|0|1|1|0|0|0|0|1"), CHIRP);
    }

    private static final String CHIRP = "SELECT is_inactive, is_external_speaker_enable, is_alarm_enable,"
            + " is_internal_speaker_enable, is_inactive_semiactive, is_external_speaker_enable_semiactive,"
            + " is_alarm_enable_semiactive, is_internal_speaker_enable_semiactive, is_inactive_inactive,"
            + " is_external_speaker_enable_inactive, is_alarm_enable_inactive, is_internal_speaker_enable_inactive"
            + " FROM chirp";

    @Test
    public void chirpReplyStoresChirp() throws Exception {
        openPanel("CL-1");
        startApp();
        receiveSms("chirp 0001 1000 0110 ok");
        // The three groups of a chirp reply map digit by digit onto the same twelve columns.
        waitForRows(Arrays.asList("0|0|0|1|1|0|0|0|0|1|1|0"), CHIRP);
    }

    @Test
    public void outputRepliesReplaceOutputsAndSetTheirState() throws Exception {
        openPanel("CL-1");
        startApp();
        // The output type is the inverse of the sent digit, so o1=1 stores type 0 and o2=0 stores
        // type 1; on1 and on2 supply the titles.
        receiveSms("outsetting o1=1 o2=0 on1=0041 on2=0042 ok");
        String sql = "SELECT name, title, active_type, output_type FROM outputs ORDER BY name";
        waitForRows(Arrays.asList("o1|A|0|0", "o2|B|0|1"), sql);
        receiveSms("out o2=1 ok");
        waitForRows(Arrays.asList("o1|A|0|0", "o2|B|1|1"), sql);
        // In a stat reply, out gives each output's active state by position; ot gives its type,
        // with the same inversion: ot=01 stores o1 as type 1 and o2 as type 0.
        receiveSms("stat arm=mobile-1 tel=1 ac=1 spk=0 bat=3 out=10 ot=01");
        waitForRows(Arrays.asList("o1|A|1|1", "o2|B|0|0"), sql);
    }

    @Test
    public void gsmSettingReplyStoresGsm() throws Exception {
        openPanel("CL-1");
        startApp();
        // The trailing sm becomes *# in the stored charge code.
        receiveSms("gsmsetting;rc=s140m;cc=s141sm;cn=98;ct=21;cnt=3;rep=1;12");
        waitForRows(Arrays.asList("*140#|*141*#|98|21|3|1|12"), "SELECT remain_code, charge_code, country_code,"
                + " city_code, call_count, is_report_enable, report_time FROM gsm");
    }

    /** The credit is the first number; a postpaid reply's second word (the line's number) is skipped. */
    @Test
    public void chargeRepliesStoreTheCredit() throws Exception {
        openPanel("CL-1");
        startApp();
        receiveSms(CHARGE + " 12500 \u0631\u06cc\u0627\u0644");
        waitForRows(Arrays.asList("12500"), "SELECT charge FROM sim");
        // For a postpaid reply the credit 35000 replaces the earlier 12500.
        receiveSms("postpaid 09120000000 bill 35000");
        waitForRows(Arrays.asList("35000"), "SELECT charge FROM sim");
    }

    @Test
    public void chrReplyShowsTheSimMessage() throws Exception {
        openPanel("CL-1");
        startApp();
        receiveSms("chr 12500");
        ConfirmDialogFragment dialog = null;
        // The dialog is found among the activity's fragments because the receiver opens it outside
        // any screen.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof ConfirmDialogFragment) dialog = (ConfirmDialogFragment) f;
        assertNotNull(dialog);
        assertEquals("12500", ((TextView) dialog.requireView().findViewById(R.id.messageText)).getText().toString());
        confirm(true);
        assertFalse(dialog.isAdded());
    }

    /** A reply too long for one SMS comes in parts, each with the keyword; the last ends with "ok". */
    @Test
    public void contactsReplyInTwoPartsStoresAllTenContacts() throws Exception {
        openPanel("CL-1");
        startApp();
        // Each contact sends a number and two flag digits (sms, then call); the titles come in the
        // second part. Contacts left unsent are still stored, empty and with both flags 0, which
        // makes ten rows.
        receiveSms("contacts c01=09121111111 11 c02=09122222222 01");
        receiveSms("contacts cn01=0041 cn02=0633 ok");
        waitFor(() -> rows("SELECT name FROM calls").size() == 10);
        assertEquals(Arrays.asList("c01|09121111111|A|1|1", "c02|09122222222|\u0633|0|1", "c03|||0|0"),
                rows("SELECT name, number, title, sms_is_enable, call_is_enable FROM calls"
                        + " WHERE name <= 'c03' ORDER BY name"));
    }

    @Test
    public void adminsReplyStoresFourAdmins() throws Exception {
        openPanel("CL-1");
        startApp();
        // The first number after an admin's phone number is stored as seven binary digits (5 gives
        // 0000101, 127 gives 1111111), the second as the alarm type; four rows exist though only
        // two are sent.
        receiveSms("admins ad0=09121111111 5 1 ad1=09122222222 127 0 an0=0041 an1=0042 ok");
        waitFor(() -> rows("SELECT name FROM admins").size() == 4);
        assertEquals(Arrays.asList("ad0|09121111111|A|0000101|1", "ad1|09122222222|B|1111111|0"),
                rows("SELECT name, number, title, output_reports, alarm_type FROM admins"
                        + " WHERE name <= 'ad1' ORDER BY name"));
    }

    @Test
    public void remoteReplyStoresRemotesAndReportFlag() throws Exception {
        openPanel("CL-1");
        startApp();
        // rpt=1 sets the device's remote report flag, and each remote keeps the number after its
        // phone number as its value.
        receiveSms("rmtsetting rpt=1 r1=09121111111 2 r2=09122222222 3 rn1=0041 rn2=0042 ok");
        waitForRows(Arrays.asList("r1|09121111111|2|A", "r2|09122222222|3|B"),
                "SELECT name, mobile, value, title FROM remotes ORDER BY name");
        waitForRows(Arrays.asList("1"), "SELECT remote_report_enable FROM devices");
    }

    /** Option = the first two characters, state = the SecurityMode at the third. */
    @Test
    public void ixledorReplyReplacesIxledors() throws Exception {
        openPanel("CL-1");
        startApp();
        // b1=102 gives option 10 and state 2; the separate digit 1 becomes the active type.
        receiveSms("rfzsetting b1=102 1 b2=014 0 bn1=0041 bn2=0042 ok");
        waitForRows(Arrays.asList("b1|A|10|2|1", "b2|B|01|4|0"),
                "SELECT name, title, ixledor_option, zone_state, active_type FROM bisims ORDER BY name");
    }

    /** Type 1 = NC (0) else NO (1); state 1..4 = NORMAL..PEDAL, else DEACTIVE; dly/dip name the zones. */
    @Test
    public void zoneReplyReplacesZonesWithDelayAndDingZones() throws Exception {
        openPanel("CL-1");
        startApp();
        // z4=05 has state 5, outside 1..4, so it is stored as 0; dly=1 and dip=2 mark z1 as the
        // delay zone and z2 as the ding zone.
        String reply = "zonesetting z1=11 z2=02 z3=13 z4=05 dly=1 dip=2 zn1=0041 zn2=0042 zn3=0043 zn4=0044 ok";
        receiveSms(reply);
        receiveSms(reply); // the panel's zones replace the stored ones, no duplicates
        String sql = "SELECT name, title, zone_type, zone_state, delay_enable, ding_enable FROM zone ORDER BY name";
        waitForRows(Arrays.asList("z1|A|0|1|1|0", "z2|B|1|2|0|1", "z3|C|0|3|0|0", "z4|D|1|0|0|0"), sql);
    }

    /** The alarm keyword alone or as "keyword!" puts the text in G.messages (the dialog: AlarmTest). */
    @Test
    public void alarmReplyOpensTheAlarmDialog() throws Exception {
        openPanel("CL-1");
        startApp();
        receiveSms(ALARM + " z1");
        // The bare keyword opens the activity's alarm dialog with the whole SMS text.
        assertEquals(ALARM + " z1",
                ((TextView) activity.alarmDialog.requireView().findViewById(R.id.txtMessage)).getText().toString());
        receiveSms(ALARM + "! z2");
        assertEquals(ALARM + "! z2", G.Companion.getMessages().getValue());
        // stop clears the message held by G.
        receiveSms("stop");
        assertNull(G.Companion.getMessages().getValue());
    }

    @Test
    public void firmwareRepliesStoreTheNewVersion() throws Exception {
        openPanel("CL-1");
        startApp();
        receiveSms("firmware updated successfully 2.5");
        assertEquals("firmware updated successfully 2.5", ShadowToast.getTextOfLatestToast());
        waitForRows(Arrays.asList("2.5"), "SELECT firmware FROM devices");
        // A pending firmware value is stored when "update!" arrives; the finally block resets it
        // so later tests do not inherit it.
        G.Companion.setPendingFirmware(26);
        try {
            receiveSms("update! started");
            waitForRows(Arrays.asList("26"), "SELECT firmware FROM devices");
        } finally {
            G.Companion.setPendingFirmware(null);
        }
    }

    /** Whole quarter-hour counts give whole hours; a reply with a line missing "=" is dropped. */
    @Test
    public void dateSettingRulesWholeHoursAndMalformedReply() throws Exception {
        openPanel("CL-1");
        startApp();
        // tz=-20 quarter hours is stored as -5, and 08-05 as 08:05.
        receiveSms("datesetting;date=1403/06/31;time=08-05;tz=-20");
        waitForRows(Arrays.asList("1403/06/31|08:05|-5"), "SELECT date, time, timezone FROM info");
        receiveSms("datesetting;date=1403/07/01;time");
        // This stat reply is awaited so that the malformed reply before it has been handled before
        // info is checked as unchanged.
        receiveSms("stat arm=mobile-2 tel=1 ac=1 spk=0 bat=3 out=1 ot=1");
        waitForRows(Arrays.asList("3"), "SELECT BAT FROM status");
        assertEquals(Arrays.asList("1403/06/31|08:05|-5"), rows("SELECT date, time, timezone FROM info"));
    }

    @Test
    public void smsIsIgnoredWhileNoPanelIsOpen() throws Exception {
        openPanel("CL-1");
        startApp();
        // G's static device field is set to null through reflection, which leaves no panel open.
        Field device = G.class.getDeclaredField("device");
        device.setAccessible(true);
        device.set(null, null);
        receiveSms("disarm:1");
        // The row stays as openPanel left it, so the disarm reply was ignored.
        assertEquals(Arrays.asList("1|null"), rows("SELECT active_type, `by` FROM devices"));
    }
}
