/*
 * Checks the alarm dialog that the main screen opens when a message is posted to G's messages. Its
 * stop button sends a stop command by SMS and leaves the dialog open until the panel answers
 * "stop". Cancel closes the dialog without sending anything.
 */
package app.elrato.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.elrato.security.utils.G;

/** The alarm dialog the main screen opens for an alarm message: stopping the alarm by SMS, closing on "stop". */
public class AlarmTest extends AppTest {

    /** The three stop buttons take one branch each with only the command word changed: one is checked. */
    @Test
    public void alarmMessageOpensDialogWhoseStopButtonSendsAndStopClosesIt() throws Exception {
        openPanel("CL-1");
        startApp();
        // Posting the text is what makes the activity show alarmDialog, with the text as its
        // message.
        G.Companion.getMessages().setValue("z1 alarm");
        idle();
        DialogFragment alarm = activity.alarmDialog;
        assertEquals("z1 alarm", ((TextView) alarm.requireView().findViewById(R.id.txtMessage)).getText().toString());

        alarm.requireView().findViewById(R.id.btnStopAlarm).performClick();
        idle();
        // The command carries the panel's password from openPanel, 1234, and goes to the panel's
        // number.
        assertEquals("09120000000: *1234*STOP*alarm#", lastSms());
        assertEquals(activity.getString(R.string.request_sent), ShadowToast.getTextOfLatestToast());
        // Sending alone does not close the dialog.
        assertTrue(alarm.isAdded());

        receiveSms("stop");
        assertFalse(alarm.isAdded());
    }

    @Test
    public void cancelClosesTheDialogWithoutSending() throws Exception {
        openPanel("CL-1");
        startApp();
        // Clears any SMS sent earlier so a null lastSms below proves the cancel sent nothing.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        G.Companion.getMessages().setValue("z1 alarm");
        idle();
        DialogFragment alarm = activity.alarmDialog;
        alarm.requireView().findViewById(R.id.btnCancel).performClick();
        idle();
        assertFalse(alarm.isAdded());
        assertNull(lastSms());
    }
}
