/*
 * Checks the chirp settings screen: its three groups of four checkboxes, the rules that tie the
 * boxes in a group together, and the SMS and stored row that a submit produces. openWith seeds a
 * chirp row for a fresh panel through the DAO and waits until the screen shows it. The device
 * field keeps that panel so its row can be queried by id. Each group travels as four digits in the
 * order inactive, out-speaker, alarm, in-speaker, and CHIRP selects the columns in that same
 * order, so an expected row reads like the SMS digits without the stars.
 */
package app.elrato.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import java.util.Arrays;

import org.junit.Test;

import app.elrato.security.chirp.Chirp;
import app.elrato.security.device.Device;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The chirp screen: the panel's beeps per state (active, semi-active, inactive), sent by SMS and stored. */
public class ChirpTest extends AppTest {

    /** Per group: in-speaker, out-speaker, alarm, inactive. */
    private static final int[][] GROUPS = {
            {R.id.chbInSpeakerChirp, R.id.chbOutSpeakerChirp, R.id.chbAlarmChirp, R.id.chbInactiveChirp},
            {R.id.chbInSpeakerChirpSemiActive, R.id.chbOutSpeakerChirpSemiActive, R.id.chbAlarmChirpSemiActive,
                    R.id.chbInactiveChirpSemiActive},
            {R.id.chbInSpeakerChirpInactive, R.id.chbOutSpeakerChirpInactive, R.id.chbAlarmChirpInactive,
                    R.id.chbInactiveChirpInactive}};

    /** Each group's four flags as the command orders them: inactive, out-speaker, alarm, in-speaker. */
    private static final String CHIRP = "SELECT is_inactive, is_external_speaker_enable, is_alarm_enable,"
            + " is_internal_speaker_enable, is_inactive_semiactive, is_external_speaker_enable_semiactive,"
            + " is_alarm_enable_semiactive, is_internal_speaker_enable_semiactive, is_inactive_inactive,"
            + " is_external_speaker_enable_inactive, is_alarm_enable_inactive, is_internal_speaker_enable_inactive"
            + " FROM chirp WHERE id = ?";

    /**
     * Set by every test before it is read; its id keys the chirp row that CHIRP selects.
     */
    private Device device;

    /**
     * Stores a chirp for a new panel (in-speaker on in the inactive group, out-speaker and alarm everywhere when
     * outSpeakers), opens the screen and waits until it shows that row.
     */
    private void openWith(String model, boolean outSpeakers) throws Exception {
        device = openPanel(model);
        boolean o = outSpeakers;
        // After the device id, the arguments follow the CHIRP column order, so each o is an
        // out-speaker or alarm flag and the final true is the inactive group's in-speaker.
        Chirp chirp = new Chirp(device.getId(), false, o, o, false, false, o, o, false, false, o, o, true);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> database().chirpDao().insert(chirp, c));
        open(R.id.chirp, null);
        // That box is off in the default all-zero row, so seeing it checked means the seeded row
        // has reached the view.
        waitFor(() -> box(R.id.chbInSpeakerChirpInactive).isChecked());
    }

    private CheckBox box(int id) {
        return shown().requireView().findViewById(id);
    }

    @Test
    public void firstOpenStoresTheDefaultChirp() throws Exception {
        device = openPanel("CL-1");
        open(R.id.chirp, null);
        // With no stored row, opening the screen inserts one with every flag off.
        waitForRows(Arrays.asList("0|0|0|0|0|0|0|0|0|0|0|0"), CHIRP, device.getId());
    }

    @Test
    public void refreshAsksThePanelForItsSetting() throws Exception {
        openWith("CL-1", false);
        click(R.id.btnUpdateChirps);
        waitForSms("09120000000: *1234*setting#");
        waitForRequestSent();
    }

    @Test
    public void submitSendsTheThreeGroupsAndStoresThem() throws Exception {
        openWith("CL-1", false);
        // Worked example: checking out-speaker also checks alarm, giving 0111 for the active
        // group; alarm alone gives 0010 for semi-active; and inactive clears the seeded in-speaker
        // in the last group, giving 1000.
        click(R.id.chbInSpeakerChirp);
        click(R.id.chbOutSpeakerChirp);
        click(R.id.chbAlarmChirpSemiActive);
        click(R.id.chbInactiveChirpInactive);
        click(R.id.btnSubmitChirpSetting);
        confirm(true);
        waitForSms("09120000000: *1234*chirp*0111*0010*1000#");
        waitForRows(Arrays.asList("0|1|1|1|0|0|1|0|1|0|0|0"), CHIRP, device.getId());
    }

    /** In every group: out-speaker needs alarm, and "inactive" clears and locks the rest until unchecked. */
    @Test
    public void checkboxRulesHoldInEachGroup() throws Exception {
        openWith("CL-1", false);
        for (int[] g : GROUPS) {
            // g[1] is out-speaker and g[2] is alarm: checking the first forces the second on, and
            // clearing alarm then clears out-speaker as well.
            click(g[1]);
            assertTrue(box(g[2]).isChecked());
            click(g[2]);
            assertFalse(box(g[1]).isChecked());
            // In the inactive group, in-speaker starts checked, so this click unchecks it; the
            // assertions below only look at the state after inactive is set.
            click(g[0]);
            click(g[1]);
            click(g[3]);
            for (int k = 0; k < 3; k++) {
                assertFalse(box(g[k]).isChecked());
                assertFalse(box(g[k]).isEnabled());
            }
            // Unchecking inactive enables the three boxes again but leaves them cleared.
            click(g[3]);
            for (int k = 0; k < 3; k++) assertTrue(box(g[k]).isEnabled());
        }
    }

    /** An AP panel has no out-speaker: its boxes are hidden and 0 goes out even where one is stored on. */
    @Test
    public void apPanelHidesOutSpeakerAndSendsZeroForIt() throws Exception {
        openWith("AP-1", true);
        // Every group's out-speaker box is removed from the layout on an AP model.
        for (int[] group : GROUPS) assertEquals(View.GONE, box(group[1]).getVisibility());
        click(R.id.btnSubmitChirpSetting);
        confirm(true);
        // The seeded row had out-speaker and alarm on in every group, yet only the alarm digit
        // goes out as 1, and the stored row is rewritten with out-speaker 0 too.
        waitForSms("09120000000: *1234*chirp*0010*0010*0011#");
        waitForRows(Arrays.asList("0|0|1|0|0|0|1|0|0|0|1|1"), CHIRP, device.getId());
    }
}
