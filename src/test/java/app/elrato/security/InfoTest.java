/*
 * Drives the Info screen of a CL-1 panel through the shared AppTest helpers: it opens the screen,
 * feeds panel replies with receiveSms, presses buttons and answers pickers, then checks the views,
 * the SMS sent and the rows in the info table. openInfo comes first in every test because it waits
 * until the default timezone is stored and selected. All sends pass one shared gate, so a test
 * that sends twice calls nextCommand in between. Before any step whose SMS must be absent, the
 * test clears the last sent message.
 */
package app.elrato.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.binding.InfoBinding;
import app.elrato.security.info.InfoFragment;
import app.elrato.security.info.Timezone;
import app.ui.dialog.ConfirmDialogFragment;

/** The Info screen: the panel's details, asking for its date setting, and setting its date, time and timezone. */
public class InfoTest extends AppTest {

    private InfoBinding openInfo() throws Exception {
        openPanel("CL-1");
        // open returns the fragment, and its binding gives direct access to the screen's views.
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
        // The picker is a platform DialogFragment held by the activity's framework fragment
        // manager, not the support one; the date field and the time field both use this tag.
        DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Reads the field back from the fragment now shown, so the result is the text the screen
        // formatted from the pick.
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
        // Cleared so that waitForSms can match only a message sent by this request.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        click(R.id.btnUpdateInfo);
        waitForSms("09120000000: *1234*datesetting#");
        // The button check that callers make afterwards depends on "request sent" having arrived.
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
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        click(R.id.btnSendSettingInfo); // refused without a time
        // lastSms is null because the send was refused before any message went out, which the
        // clear two lines above makes checkable.
        assertNull(lastSms());
        assertEquals("11:12:00", pick(R.id.edtTimeInfo));
        Spinner spinner = binding.spinnerTimezone;
        // The item is found by its offset rather than a fixed index; +5.75 hours is 23 quarter
        // hours.
        for (int i = 0; i < spinner.getCount(); i++) // UTC+05:45: 23 quarter hours
            if ("+5.75".equals(((Timezone) spinner.getItemAtPosition(i)).getOffset())) spinner.setSelection(i);
        click(R.id.btnSendSettingInfo);
        // The timezone goes out in quarter hours (5.75 × 4 = 23.0), while the info row keeps the
        // offset in hours.
        waitForSms("09120000000: *1234*setdate*" + date + "*11:12:00*+23.0#");
        waitForRows(Arrays.asList(date + "|11:12:00|+5.75"), "SELECT date, time, timezone FROM info");
    }

    /** The send gate: a second command within G.WAIT_MILLIS is refused; after it, it goes; a confirm starts it. */
    @Test
    public void secondCommandWaitsForThePanel() throws Exception {
        openInfo();
        // The refusal text with 10 filled in is the exact string the toast must match.
        String refused = activity.getString(R.string.wait_before_next_command, 10L);
        requestInfo();
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        click(R.id.btnUpdateInfo);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertNull(lastSms());
        // nextCommand lets the next send pass the gate.
        nextCommand();
        requestInfo();

        nextCommand();
        // Confirming the backup notice starts the gate again, so the update request right after it
        // is refused.
        click(R.id.btnBackupSettings);
        confirm(true);
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        click(R.id.btnUpdateInfo);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertNull(lastSms());
    }

    /**
     * The user guide: with no PDF viewer it is offered online; with one, it is downloaded under a progress
     * dialog and opened when the download completes (the receiver then gone), and later opened at once.
     * Backup and Restore only show their "disabled" notice.
     */
    @Test
    public void userGuideOpensOnlineOrDownloadsThenOpensAndBackupRestoreShowNotices() throws Exception {
        openInfo();
        Application app = RuntimeEnvironment.getApplication();
        String url = "https://vendor.example/userguides/guide-CL-1.pdf";
        click(R.id.btnDownloadPDFUserGuide);
        // With no PDF viewer resolvable, the positive answer opens the guide online, and the next
        // started activity carries its address.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(url, shadowOf(app).getNextStartedActivity().getDataString());

        File guide = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "guide-CL-1.pdf");
        // as on a device, the public Download folder lies in the external storage the provider's paths name
        ShadowEnvironment.setExternalStorageDirectory(guide.getParentFile().getParentFile().toPath());
        Intent viewer = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(
                new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "test.pdf")), "application/pdf");
        // Registering a resolver for a PDF view intent makes a viewer appear installed, so the
        // next click downloads the guide instead of offering it online.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(viewer, new ResolveInfo());
        click(R.id.btnDownloadPDFUserGuide);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // The shadow numbers requests from 0, which is also the id that the completion broadcast
        // below carries.
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(url, shadowOf(request).getUri().toString());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The non-short-circuit | runs both calls, so the file is made whether or not the folder
        // already existed; the assert needs only one of them to have created something.
        assertTrue(guide.getParentFile().mkdirs() | guide.createNewFile()); // what the download wrote
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        idle();
        // Completion closes the progress dialog and opens the file through the app's content
        // provider, whose URI is checked below.
        assertFalse(progress.isShowing());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("application/pdf", opened.getType());
        assertEquals("content://app.elrato.security.provider/downloads/guide-CL-1.pdf", opened.getDataString());
        // An empty receiver list shows that the completion receiver unregistered itself after its
        // one download.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());

        click(R.id.btnDownloadPDFUserGuide);
        // The file now exists, so the third click opens it at once and makes no second download
        // request.
        assertEquals(opened.getData(), shadowOf(app).getNextStartedActivity().getData());
        assertEquals(1, downloads.getRequestCount());

        for (int button : new int[]{R.id.btnBackupSettings, R.id.btnRestoreSettings}) {
            click(button);
            // The notice is a ConfirmDialogFragment child of the shown fragment, and its cancel
            // button is hidden, leaving OK as the only choice.
            View notice = ((ConfirmDialogFragment) shown().getChildFragmentManager().getFragments().get(0)).requireView();
            // the notice ends with "is disabled" (Persian)
            assertTrue(((TextView) notice.findViewById(R.id.messageText)).getText().toString()
                    .endsWith("\u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u0627\u0633\u062a"));
            assertEquals(View.GONE, notice.findViewById(R.id.btnCancel).getVisibility());
            // OK closes each notice, so the next pass of the loop finds only its own.
            confirm(true);
        }
    }
}
