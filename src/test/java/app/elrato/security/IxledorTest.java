/*
 * Tests the ixledor list and its add/edit dialog on a CL-1 panel, checking the SMS each action
 * sends and the rows left in the bisims table. Most tests seed two rows through the DAO, open the
 * list and wait until both are bound. list() forces a layout so that view holders exist, and
 * editFirst steps the main looper through the dialog's two delayed steps. Rows are compared as
 * pipe-joined column strings returned by rows(BISIMS).
 */
package app.elrato.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import app.device.db.ActiveType;
import app.elrato.security.ixledor.AddEditIxledorDialogFragment;
import app.elrato.security.ixledor.Ixledor;
import app.ixledor.ui.SecurityMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The ixledor (wireless zone) screen: the stored list, the refresh, editing and deleting by SMS. */
public class IxledorTest extends AppTest {

    /**
     * Ordered by id, so rf1 comes first; a row reads id|name|title|state|option|active, for
     * example rf1 as Normal gives state 1, option 10, active 1.
     */
    private static final String BISIMS = "SELECT id, name, title, zone_state, ixledor_option, active_type FROM bisims ORDER BY id";

    /** A panel with rf1 (Door, Normal, ding dong, active) and rf2 (Gate, Pedal, delay, inactive), its list open. */
    private void openTwoIxledors() throws Exception {
        long id = openPanel("CL-1").getId();
        Ixledor rf1 = new Ixledor(id, "rf1", "Door", SecurityMode.NORMAL, "10", ActiveType.ACTIVE);
        Ixledor rf2 = new Ixledor(id, "rf2", "Gate", SecurityMode.PEDAL, "01", ActiveType.INACTIVE);
        // insertAll is a suspend DAO call run to completion from Java, so the rows exist before
        // the list opens.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> database().ixledorDao().insertAll(Arrays.asList(rf1, rf2), c));
        open(R.id.ixledor, null);
        // The list fills asynchronously, and waiting for two items keeps later reads from finding
        // unbound rows.
        waitFor(() -> list().getAdapter().getItemCount() == 2);
    }

    private RecyclerView list() {
        RecyclerView rv = shown().requireView().findViewById(R.id.rvIxledor);
        // Measuring and laying out the view by hand makes it bind its rows, so
        // findViewHolderForAdapterPosition finds them; 8000 px of height leaves room for every
        // row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    private String text(int position, int id) {
        return ((TextView) list().findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Taps row 0: the dialog opens 300 ms later and shows the keyboard 300 ms after that (and needs its views then). */
    private AddEditIxledorDialogFragment editFirst() {
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first 400 ms passes the 300 ms open delay, and the second passes the keyboard step
        // that comes 300 ms later.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        AddEditIxledorDialogFragment dialog = dialog();
        assertNotNull("no ixledor dialog", dialog);
        return dialog;
    }

    private AddEditIxledorDialogFragment dialog() {
        // Only an added dialog counts, so a dismissed one still held by the manager reads as none.
        for (Fragment f : shown().getParentFragmentManager().getFragments())
            if (f instanceof AddEditIxledorDialogFragment && f.isAdded()) return (AddEditIxledorDialogFragment) f;
        return null;
    }

    @Test
    public void listShowsStoredRows() throws Exception {
        openTwoIxledors();
        assertEquals("Number: 1", text(0, R.id.txtRowItemIxledor));
        assertEquals("Name: Door", text(0, R.id.txtNameItemIxledor));
        assertEquals("Mode: " + SecurityMode.NORMAL.label + " - Ding dong", text(0, R.id.txtSms));
        assertEquals("Active", text(0, R.id.txtStateItemIxledor));
        assertEquals("Name: Gate", text(1, R.id.txtNameItemIxledor));
        assertEquals("Mode: " + SecurityMode.PEDAL.label + " - Delay", text(1, R.id.txtSms));
        assertEquals("Temporarily inactive", text(1, R.id.txtStateItemIxledor));
    }

    @Test
    public void refreshAsksThePanelForItsIxledors() throws Exception {
        openPanel("CL-1");
        open(R.id.ixledor, null);
        click(R.id.btnUpdateIxledor);
        waitForSms("09120000000: *1234*rfzsetting#");
        waitForRequestSent();
    }

    @Test
    public void editSendsStoresAndCloses() throws Exception {
        openTwoIxledors();
        // Splits the stored row on the pipe to get rf1's database id for the expected row.
        String id = rows(BISIMS).get(0).split("\\|")[0];
        AddEditIxledorDialogFragment dialog = editFirst();
        View form = dialog.requireView();
        assertEquals("Door", ((EditText) form.findViewById(R.id.edtTitleIxledor)).getText().toString());
        ((EditText) form.findViewById(R.id.edtTitleIxledor)).setText(" Window ");
        form.findViewById(R.id.sensorStateAmrstay).performClick();
        form.findViewById(R.id.btnSubmitIxledor).performClick();
        confirm(true);
        // ding dong on, delay off, Arm Stay (2), active, "Window" as UTF-16 hex
        waitForSms("09120000000: *1234*setrfpir*rf1=102,1,00570069006e0064006f0077#");
        // In the SMS the first number is the option 10 followed by the state 2; rf2's expected row
        // is read back now, which proves it unchanged.
        waitForRows(Arrays.asList(id + "|rf1|Window|2|10|1", rows(BISIMS).get(1)), BISIMS);
        // After a confirmed send the dialog closes itself, and the list then shows the new name.
        waitFor(() -> dialog() == null);
        waitFor(() -> text(0, R.id.txtNameItemIxledor).equals("Name: Window"));
    }

    /** Closing the dialog before its keyboard request runs (300 ms after it starts) must not crash. */
    @Test
    public void dialogClosedBeforeItsKeyboardShows() throws Exception {
        openTwoIxledors();
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // At 400 ms the dialog is open, but its keyboard step, due about 300 ms after that, has
        // not yet run.
        dialog().dismiss();
        // This idle runs the late keyboard step against the dialog that is already closed.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertNull(dialog());
    }

    /** The dialog's ixledor survives the app's state being parcelled (the process killed and restored). */
    @Test
    public void editAfterRestoreUpdatesTheSameRow() throws Exception {
        openTwoIxledors();
        String[] door = rows(BISIMS).get(0).split("\\|");
        editFirst();
        // restartFromSavedState rebuilds the app from its parcelled state, and the 700 ms idle
        // runs the reopened dialog's two delays again.
        restartFromSavedState();
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        View form = dialog().requireView();
        ((EditText) form.findViewById(R.id.edtTitleIxledor)).setText("Hall");
        form.findViewById(R.id.btnSubmitIxledor).performClick();
        confirm(true);
        // Normal is state 1, sent after the unchanged options 10, and the stored row keeps rf1's
        // database id.
        waitForSms("09120000000: *1234*setrfpir*rf1=101,1,00480061006c006c#");
        waitForRows(Arrays.asList(door[0] + "|rf1|Hall|1|10|1", rows(BISIMS).get(1)), BISIMS);
    }

    @Test
    public void deleteSendsAndRemovesTheRow() throws Exception {
        openTwoIxledors();
        // rf2's row is captured before the delete and must be the only row left.
        String gate = rows(BISIMS).get(1);
        // The row's more button asks to delete it, and confirming sends delrfpir for rf1.
        list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnMoreItemIxledor).performClick();
        confirm(true);
        waitForSms("09120000000: *1234*delrfpir*rf1#");
        waitForRows(Collections.singletonList(gate), BISIMS);
        waitFor(() -> list().getAdapter().getItemCount() == 1);
    }

    /** Ding dong and delay apply only to Normal and Arm Stay: any other state disables both boxes. */
    @Test
    public void dingAndDelayBoxesOnlyForNormalAndArmStay() throws Exception {
        openTwoIxledors();
        View form = editFirst().requireView();
        // Each pair is a state radio button and a flag: 1 when both boxes must be enabled after
        // clicking it, 0 when disabled; the order alternates, so every click changes the expected
        // result.
        int[][] cases = {{R.id.sensorStateHour24, 0}, {R.id.sensorStateNormal, 1}, {R.id.sensorStateDeactive, 0},
                {R.id.sensorStateAmrstay, 1}, {R.id.sensorStatePedal, 0}};
        for (int[] c : cases) {
            form.findViewById(c[0]).performClick();
            assertEquals(c[1] == 1, form.findViewById(R.id.chbIsDingDongEnableIxledor).isEnabled());
            assertEquals(c[1] == 1, form.findViewById(R.id.chbIsDelayEnableIxledor).isEnabled());
        }
    }
}
