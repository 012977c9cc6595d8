/*
 * Tests the outputs screen: the outputs created on first open, the status check box kept in
 * preferences, the refresh request, and the edit dialog's SMS and stored row. Output rows are read
 * for one device at a time as name|title|output_type strings, with the device id bound to the
 * query's placeholder. Edits wait 301 ms after the dialog appears, just past its 300 ms keyboard
 * step.
 */
package app.elrato.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;

import app.elrato.security.device.Device;
import app.elrato.security.output.EditOutputDialogFragment;
import app.elrato.security.output.OutputFragment;

/** The outputs screen: the panel's outputs listed, renamed and typed by SMS, the status-row setting, the refresh. */
public class OutputTest extends AppTest {

    /**
     * The placeholder takes the device id passed to rows, keeping one panel's outputs apart from
     * another's.
     */
    private static final String OUTPUTS = "SELECT name, title, output_type FROM outputs WHERE device_id = ? ORDER BY name";

    private RecyclerView list() {
        RecyclerView rv = shown().requireView().findViewById(R.id.rvOutputs);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    /** A panel with no outputs gets its first ones: o1-o4 on a CL panel, o1 alone otherwise. */
    @Test
    public void firstOpenCreatesFourOutputsOnClAndOneOnAp() throws Exception {
        Device cl = openPanel("CL-1");
        open(R.id.output, null);
        waitFor(() -> list().getAdapter().getItemCount() == 4);
        // New outputs have an empty title and type 0.
        assertEquals(Arrays.asList("o1||0", "o2||0", "o3||0", "o4||0"), rows(OUTPUTS, cl.getId()));

        // A second panel of another model starts with its own single output.
        Device ap = openPanel("AP-1");
        open(R.id.output, null);
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("o1||0"), rows(OUTPUTS, ap.getId()));
    }

    /** The box only saves OUTPUT_STATUS (what the status screen reads); the screen shows it when reopened. */
    @Test
    public void statusBoxIsSavedAndShownAgain() throws Exception {
        openPanel("CL-1");
        OutputFragment f = open(R.id.output, null);
        click(R.id.chbEnableOutput);
        // Each getBoolean default is the opposite of the expected value, so a missing key fails
        // the assert.
        assertTrue(f.getViewModel().prefManager.preferences.getBoolean("OUTPUT_STATUS", false));
        // Opening the screen again builds a fresh view, which reads the saved value back.
        open(R.id.output, null);
        assertTrue(((CheckBox) shown().requireView().findViewById(R.id.chbEnableOutput)).isChecked());
        click(R.id.chbEnableOutput);
        assertFalse(f.getViewModel().prefManager.preferences.getBoolean("OUTPUT_STATUS", true));
    }

    @Test
    public void refreshAsksThePanelForItsOutputs() throws Exception {
        openPanel("CL-1");
        open(R.id.output, null);
        click(R.id.btnUpdateOutputs);
        waitForSms("09120000000: *1234*outsetting#");
        waitForRequestSent();
    }

    @Test
    public void editSendsTitleAndTypeStoresThemAndCloses() throws Exception {
        Device device = openPanel("CL-1");
        open(R.id.output, null);
        waitFor(() -> list().getAdapter().getItemCount() == 4);
        list().findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // The loop keeps the last matching fragment it finds in the host's manager.
        EditOutputDialogFragment dialog = null;
        for (Fragment f : shown().getParentFragmentManager().getFragments())
            if (f instanceof EditOutputDialogFragment) dialog = (EditOutputDialogFragment) f;
        // the dialog shows the keyboard 300 ms after it opens (and needs its views then)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(301));
        RadioGroup type = dialog.requireView().findViewById(R.id.radioGpActiveOutput);
        // Output o2 starts as type 0, which shows as the permanent radio.
        assertEquals(R.id.radioPermanentOutput, type.getCheckedRadioButtonId());
        ((EditText) dialog.requireView().findViewById(R.id.edt_title_output)).setText(" A ");
        // Temporary is stored as type 1 but sent as 0: the SMS digit is the reverse of
        // output_type, as the restore test shows by sending 1 for a stored 0.
        type.check(R.id.radioTemporaryOutput);
        dialog.requireView().findViewById(R.id.btnSubmitOutput).performClick();
        confirm(true);
        // The title is sent trimmed, as UTF-16 hex.
        waitForSms("09120000000: *1234*setout*o2=0;on2=0041#");
        waitForRows(Arrays.asList("o1||0", "o2|A|1", "o3||0", "o4||0"), OUTPUTS, device.getId());
        // Copied into a final local so that the lambda below can use it.
        EditOutputDialogFragment edit = dialog;
        waitFor(() -> !edit.isAdded());
        waitFor(() -> ((TextView) list().findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.txt_title_item_output)).getText().toString().equals("Name: A"));
    }

    /** The dialog's output survives the app's state being parcelled (the process killed and restored). */
    @Test
    public void editAfterRestoreUpdatesTheSameOutput() throws Exception {
        Device device = openPanel("CL-1");
        open(R.id.output, null);
        waitFor(() -> list().getAdapter().getItemCount() == 4);
        list().findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // The dialog is rebuilt from parcelled state; only the title changes, so the permanent
        // type goes out as 1 and stays 0 in the row.
        restartFromSavedState();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(301));
        EditOutputDialogFragment dialog = null;
        for (Fragment f : shown().getParentFragmentManager().getFragments())
            if (f instanceof EditOutputDialogFragment) dialog = (EditOutputDialogFragment) f;
        ((EditText) dialog.requireView().findViewById(R.id.edt_title_output)).setText("B");
        dialog.requireView().findViewById(R.id.btnSubmitOutput).performClick();
        confirm(true);
        waitForSms("09120000000: *1234*setout*o2=1;on2=0042#");
        waitForRows(Arrays.asList("o1||0", "o2|B|0", "o3||0", "o4||0"), OUTPUTS, device.getId());
    }
}
