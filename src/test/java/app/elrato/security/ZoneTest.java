/*
 * Exercises the zone fragment by seeding zone rows, or letting the screen create them, then
 * checking the RecyclerView rows and the two spinners against the zone table read through ZONES.
 * Edits in a row or a spinner pass a confirm dialog and are checked as an SMS. They are then
 * checked in the database with waitForRows, which polls until the rows match.
 */
package app.elrato.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;

import app.elrato.security.device.Device;
import app.elrato.security.zone.Zone;
import app.ixledor.ui.SecurityMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import r2.ZoneType;

/** The zone screen: the first zones, a zone's title/type/state and the delay and ding-dong zones, set by SMS. */
public class ZoneTest extends AppTest {

    /**
     * Gives one string per zone, with columns joined by | in this order. From the expected rows:
     * zone_type 0 is NC and 1 is NO; zone_state 1 is Normal, 2 Arm Stay, 3 Hour 24 and 4 Pedal;
     * the delay and ding flags are 0 or 1.
     */
    private static final String ZONES = "SELECT name, title, zone_type, zone_state, delay_enable, ding_enable FROM zone WHERE device_id = ? ORDER BY name";

    /**
     * A RecyclerView creates and binds row views only during layout. It is therefore measured and
     * laid out by hand at 1080 by 8000 px, tall enough for all rows, before any view holder is
     * looked up.
     */
    private RecyclerView list() {
        RecyclerView rv = shown().requireView().findViewById(R.id.rvZones);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    private Spinner spinner(int id) {
        return shown().requireView().findViewById(id);
    }

    /** An AP panel with z1 Normal, z2 Arm Stay (the delay zone) and z3 Hour 24 (the ding-dong zone), its zones open. */
    private Device openThreeZones() throws Exception {
        // The zones are inserted before the screen opens, so it shows these instead of creating
        // the first ones.
        Device device = openPanel("AP-1");
        long id = device.getId();
        Zone z1 = new Zone(id, "z1", "A", ZoneType.NC, SecurityMode.NORMAL, false, false);
        Zone z2 = new Zone(id, "z2", "B", ZoneType.NC, SecurityMode.ARM_STAY, true, false);
        Zone z3 = new Zone(id, "z3", "C", ZoneType.NO, SecurityMode.HOUR_24, false, true);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> database().zoneDao().insertAll(Arrays.asList(z1, z2, z3), c));
        open(R.id.zone, null);
        // The spinners hold one entry more than there are zones. Position 0 stands for none and 1
        // to 3 for z1 to z3, as the DLzone*1 and Dingzone*0 commands below show.
        waitFor(() -> list().getAdapter().getItemCount() == 3 && spinner(R.id.firstSpinner).getCount() == 4);
        return device;
    }

    /** A panel with no zones gets its first ones: z1-z5 on a CL panel, z1-z3 otherwise. */
    @Test
    public void firstOpenCreatesFiveZonesOnClAndThreeOnAp() throws Exception {
        Device cl = openPanel("CL-1");
        open(R.id.zone, null);
        waitFor(() -> list().getAdapter().getItemCount() == 5);
        assertEquals(Arrays.asList("z1", "z2", "z3", "z4", "z5"), rows("SELECT name FROM zone WHERE device_id = ? ORDER BY name", cl.getId()));

        Device ap = openPanel("AP-1");
        open(R.id.zone, null);
        waitFor(() -> list().getAdapter().getItemCount() == 3);
        // The defaults are no title, type 0 (NC), state 1 (Normal), and neither delay nor ding.
        assertEquals(Arrays.asList("z1|null|0|1|0|0", "z2|null|0|1|0|0", "z3|null|0|1|0|0"), rows(ZONES, ap.getId()));
    }

    @Test
    public void refreshAsksThePanelForItsZones() throws Exception {
        openPanel("CL-1");
        open(R.id.zone, null);
        click(R.id.btnUpdateZones);
        // The refresh request has no confirm step.
        waitForSms("09120000000: *1234*zonesetting#");
        waitForRequestSent();
    }

    /** A row shows its zone's title, state and type; saving sends and stores what the row holds. */
    @Test
    public void saveSendsTitleTypeAndStateAndStoresThem() throws Exception {
        Device device = openThreeZones();
        // Position 2 holds z3: title C, type NO, state Hour 24.
        View third = list().findViewHolderForAdapterPosition(2).itemView;
        assertEquals("C", ((EditText) third.findViewById(R.id.edtTitleItemZone)).getText().toString());
        assertEquals(SecurityMode.HOUR_24.ordinal(), ((Spinner) third.findViewById(R.id.spinnerZoneState)).getSelectedItemPosition());
        assertTrue(((RadioButton) third.findViewById(R.id.radioZoneTypeNO)).isChecked());
        View row = list().findViewHolderForAdapterPosition(0).itemView;
        ((EditText) row.findViewById(R.id.edtTitleItemZone)).setText(" Hall ");
        row.findViewById(R.id.radioZoneTypeNO).performClick();
        ((Spinner) row.findViewById(R.id.spinnerZoneState)).setSelection(SecurityMode.PEDAL.ordinal());
        // Only the first row is saved; the expected rows leave z2 and z3 unchanged.
        row.findViewById(R.id.btnSaveItemZone).performClick();
        confirm(true);
        // The command carries z1's setting as z1=04 and its title in the zn1 field.
        waitForSms("09120000000: *1234*setzone*z1=04;zn1=00480061006c006c#");
        waitForRows(Arrays.asList("z1|Hall|1|4|0|0", "z2|B|0|2|1|0", "z3|C|1|3|0|1"), ZONES, device.getId());
    }

    /** The stored delay and ding-dong zones are preselected; choosing another one sends it and stores it. */
    @Test
    public void delayAndDingSpinnersSendAndStoreTheZone() throws Exception {
        Device device = openThreeZones();
        // Position 2 is z2, the stored delay zone; position 3 is z3, the stored ding-dong zone.
        assertEquals(2, spinner(R.id.firstSpinner).getSelectedItemPosition());
        assertEquals(3, spinner(R.id.secondSpinner).getSelectedItemPosition());
        spinner(R.id.firstSpinner).setSelection(1);
        // The selection listener doesn't run inside setSelection, so the looper is idled before
        // the confirm dialog is expected.
        idle();
        confirm(true);
        // Choosing z1 moves the delay flag from z2 to z1, so one zone holds it at a time.
        waitForSms("09120000000: *1234*DLzone*1#");
        waitForRows(Arrays.asList("z1|A|0|1|1|0", "z2|B|0|2|0|0", "z3|C|1|3|0|1"), ZONES, device.getId());
        // The tag holds the last confirmed position, here 1 for z1.
        waitFor(() -> Integer.valueOf(1).equals(spinner(R.id.firstSpinner).getTag()));

        nextCommand();
        // Position 0 is none: Dingzone*0 clears the flag from z3, and the delay choice made above
        // stays.
        spinner(R.id.secondSpinner).setSelection(0);
        idle();
        confirm(true);
        waitForSms("09120000000: *1234*Dingzone*0#");
        waitForRows(Arrays.asList("z1|A|0|1|1|0", "z2|B|0|2|0|0", "z3|C|1|3|0|0"), ZONES, device.getId());
        waitFor(() -> Integer.valueOf(1).equals(spinner(R.id.firstSpinner).getTag())
                && Integer.valueOf(0).equals(spinner(R.id.secondSpinner).getTag()));
    }

    /** A zone that is neither Normal nor Arm Stay can't be the delay zone: confirming sends nothing and puts the spinner back. */
    @Test
    public void delayOnHour24ZoneIsIgnored() throws Exception {
        Device device = openThreeZones();
        String before = lastSms();
        // Position 3 is z3, an Hour 24 zone.
        spinner(R.id.firstSpinner).setSelection(3);
        idle();
        confirm(true);
        // Idles again so that any send or reset would have run before the checks that nothing
        // changed.
        idle();
        assertEquals(before, lastSms());
        // The spinner is back on position 2, the stored delay zone z2.
        assertEquals(2, spinner(R.id.firstSpinner).getSelectedItemPosition());
        assertEquals(Arrays.asList("z1|A|0|1|0|0", "z2|B|0|2|1|0", "z3|C|1|3|0|1"), rows(ZONES, device.getId()));
    }
}
