/*
 * Drives the status fragment through AppTest's helpers. Each test opens a panel, seeds Room rows
 * directly by running Kotlin suspend DAO calls under runBlocking, opens the screen and polls views
 * with waitFor until the stored data shows. Commands are checked by the exact SMS text expected
 * after the confirm dialog, and nextCommand comes between commands sent in one test.
 */
package app.elrato.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

import app.device.db.ActiveType;
import app.elrato.security.device.Device;
import app.elrato.security.output.Output;
import app.elrato.security.status.Status;
import app.elrato.security.status.StatusFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import l2.OutputType;

/** The status screen: the panel's header, last readings and outputs, and the arm, output and status commands. */
public class StatusTest extends AppTest {

    /**
     * Looks the id up in the fragment shown now, so it reads the new screen after each open;
     * requireView throws while that fragment has no view.
     */
    private View view(int id) {
        return shown().requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * The DAO method is a Kotlin suspend function: from Java it takes the continuation c as its
     * last argument, and runBlocking holds the test thread until the write is done, so the waits
     * that follow see the new row.
     */
    private static void update(Device device) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> database().deviceDao().update(device, c));
    }

    @Test
    public void headerAndReadingsFromTheStoredStatus() throws Exception {
        // controlledBy is set before the screen opens; remote-r2 is expected to show as Remote 2
        // below.
        Device device = openPanel("CL-1");
        device.setControlledBy("remote-r2");
        update(device);
        Calendar at = Calendar.getInstance();
        // Only year to minute are set; seconds and millis keep the current time, which the
        // minute-precision lastUpdate text ignores. The moment is shown in the Solar Hijri
        // calendar, four days after that year's 1 Farvardin, hence 1403/01/05.
        at.set(2024, Calendar.MARCH, 24, 12, 30);
        // The battery level 3, temperature 21.5 and humidity 40 asserted below come from this row,
        // and its time in millis feeds lastUpdate.
        Status status = new Status(device.getId(), "arm", true, true, false, 3, "", "", 21.5f, 40f, null, at.getTimeInMillis());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> database().statusDao().insert(status, c));
        open(R.id.status, null);
        // Waits on both a reading and the header, so the assertions run only once the status row
        // and the device are both on screen.
        waitFor(() -> text(R.id.temperature).equals("21.5") && text(R.id.nameText).equals("Home"));
        assertEquals("Remote 2", text(R.id.roleText));
        assertEquals("Active", text(R.id.activeText));
        // getCompoundDrawables returns left, top, right, bottom, so index 3 is the bottom
        // drawable; its level carries the battery value 3.
        assertEquals(3, ((TextView) view(R.id.battery)).getCompoundDrawables()[3].getLevel());
        assertTrue(view(R.id.acPower).isActivated());
        assertFalse(view(R.id.speaker).isActivated());
        assertEquals("Telephone", text(R.id.connection));
        assertTrue(view(R.id.connection).isActivated());
        assertEquals("40.0", text(R.id.humidity));
        assertEquals("12:30 - 1403/01/05", text(R.id.lastUpdate));
    }

    /** The role comes from controlledBy: remote-<x>n, super-..., any other <who>-<x>n, or "-" without one. */
    @Test
    public void roleFollowsWhoControlledThePanel() throws Exception {
        // No status row is inserted in this test.
        Device device = openPanel("CL-1");
        open(R.id.status, null);
        // no status stored yet: no readings either
        waitFor(() -> text(R.id.temperature).equals("-") && text(R.id.humidity).equals("-"));
        // Each pair is a controlledBy value and the role text it should give. They run on one open
        // screen, and each expected text differs from the one before it. A wait therefore can't
        // pass on the previous role: every update must reach the screen live.
        String[][] cases = {{null, "-"}, {"Remote-R3", "Remote 3"}, {"super-1", "Chief admin"}, {"mobile-2", "Admin 2"}};
        for (String[] c : cases) {
            device.setControlledBy(c[0]);
            update(device);
            waitFor(() -> text(R.id.roleText).equals(c[1]));
        }
    }

    /** With no outputs stored the screen stores the first ones: four buttons on CL, one row on AP shown by OUTPUT_STATUS. */
    @Test
    public void firstOutputsFourButtonsOnClOneRowOnAp() throws Exception {
        Device cl = openPanel("CL-1");
        open(R.id.status, null);
        // The fourth default title appearing marks that the screen has stored and shown its first
        // outputs.
        waitFor(() -> text(R.id.output4Title).equals("Output 4"));
        assertEquals(View.VISIBLE, view(R.id.containerOutputs).getVisibility());
        assertEquals(View.GONE, view(R.id.containerOutputs2).getVisibility());
        // rows runs the SQL with the device id as its argument and gives one string per row.
        assertEquals(Arrays.asList("o1", "o2", "o3", "o4"), rows("SELECT name FROM outputs WHERE device_id = ? ORDER BY name", cl.getId()));

        Device ap = openPanel("AP-1");
        // openPanel makes the AP panel the current one; open returns the fragment, so its view
        // model's prefManager can be reached below.
        StatusFragment f = open(R.id.status, null);
        waitFor(() -> view(R.id.containerOutputs2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.containerOutputs).getVisibility());
        // The single AP output row stays hidden while OUTPUT_STATUS is unset.
        assertEquals(View.GONE, view(R.id.containerOut21).getVisibility());
        assertEquals(Arrays.asList("o1"), rows("SELECT name FROM outputs WHERE device_id = ?", ap.getId()));
        f.getViewModel().prefManager.putBoolean("OUTPUT_STATUS", true);
        // The screen is opened again after setting the preference, and only this new screen is
        // expected to show the row.
        open(R.id.status, null);
        waitFor(() -> view(R.id.containerOut21).getVisibility() == View.VISIBLE && text(R.id.output21Title).equals("Output 1"));
    }

    /** Arm, disarm and arm stay each go out once confirmed, in the words the panel's replies use. */
    @Test
    public void armDisarmAndArmStayAreConfirmedThenSent() throws Exception {
        openPanel("CL-1");
        open(R.id.status, null);
        // buttons and words are paired by index.
        int[] buttons = {R.id.btnArm, R.id.btnDisarm, R.id.btnArmStay};
        String[] words = {"arm", "disarm", "armstay"};
        for (int k = 0; k < buttons.length; k++) {
            nextCommand();
            click(buttons[k]);
            // Accepts the confirm dialog; the SMS is expected only after this.
            confirm(true);
            // The expected text is the panel's number and a colon, then *1234*, the command word
            // and #.
            waitForSms("09120000000: *1234*" + words[k] + "#");
        }
        // Checked once, after all three commands.
        waitForRequestSent();
    }

    /** An output button switches the output: off when it is active, on otherwise. */
    @Test
    public void outputButtonSwitchesTheOutput() throws Exception {
        Device device = openPanel("CL-1");
        List<Output> outputs = new ArrayList<>();
        for (int n = 1; n <= 4; n++) {
            // Only o2 is active and titled Lamp; ids 1 to 4 are set by hand before the batch
            // insert, so the screen shows these rows instead of making defaults.
            Output output = new Output(device.getId(), "o" + n, n == 2 ? "Lamp" : "", n == 2 ? ActiveType.ACTIVE : ActiveType.INACTIVE, OutputType.PERMANENT);
            output.setId(n);
            outputs.add(output);
        }
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> database().outputDao().insertOutputs(outputs, c));
        open(R.id.status, null);
        waitFor(() -> text(R.id.output2Title).equals("Lamp"));
        click(R.id.output2Button);
        confirm(true);
        // o2 is active, so its button sends =0 to switch it off.
        waitForSms("09120000000: *1234*out*o2=0#");
        // Starts a fresh command before the second button; o3 is inactive, so it sends =1.
        nextCommand();
        click(R.id.output3Button);
        confirm(true);
        waitForSms("09120000000: *1234*out*o3=1#");
    }

    @Test
    public void updateAsksThePanelForItsStatus() throws Exception {
        openPanel("CL-1");
        open(R.id.status, null);
        // Unlike arming and the outputs, there is no confirm step: the request goes out on the
        // click.
        click(R.id.btnUpdateStatus);
        waitForSms("09120000000: *1234*stat#");
        waitForRequestSent();
    }
}
