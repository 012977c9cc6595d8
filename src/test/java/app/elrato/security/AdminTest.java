/*
 * Tests the admin screen through AppTest's helpers. A new panel's admins start as four blank rows.
 * Expanding a row, editing it and confirming sends one setadmin SMS and rewrites only that row. A
 * save inside the command wait is refused without a dialog, and refresh sends an admins query.
 * Rows are reached by forcing a RecyclerView layout, and the table is read back as pipe-joined
 * strings.
 */
package app.elrato.security;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.elrato.security.utils.G;

/** The admin screen: the device's four admins, each saved to the panel by SMS, and the refresh. */
public class AdminTest extends AppTest {

    /**
     * Sorted by name so the four rows always compare in the same order, ad0 first.
     */
    private static final String ADMINS = "SELECT name, number, output_reports, alarm_type, title FROM admins ORDER BY name";

    /** Opens the admins of a new panel: the four initial admins are created and listed. */
    private void openAdmins() throws Exception {
        openPanel("CL-1");
        open(R.id.admins, null);
        // The blank admins are created off the main thread, so the count is polled until it
        // reaches four.
        waitFor(() -> list().getAdapter().getItemCount() == 4);
    }

    private RecyclerView list() {
        RecyclerView rv = shown().requireView().findViewById(R.id.rvManagers);
        // The list is measured and laid out at a fixed 1080 by 8000 size before each lookup, tall
        // enough for all four rows to be laid out with view holders, which row() relies on.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    private View row(int position) {
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private void tapHeader(int position) {
        row(position).findViewById(R.id.txtTypeItemAdmin).performClick();
        idle();
    }

    /** Which rows show their settings, e.g. "0100". */
    private String expanded() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            s.append(row(i).findViewById(R.id.containerSettingsItemAdmin).getVisibility() == View.VISIBLE ? 1 : 0);
        }
        return s.toString();
    }

    @Test
    public void emptyListCreatesFourAdmins() throws Exception {
        openAdmins();
        // The nulls are unset numbers and titles, printed as "null" by rows().
        assertEquals(Arrays.asList("ad0|null|0000000|00|null", "ad1|null|0000000|00|null",
                "ad2|null|0000000|00|null", "ad3|null|0000000|00|null"), rows(ADMINS));
    }

    @Test
    public void saveSendsSetadminAndStoresTheAdmin() throws Exception {
        openAdmins();
        tapHeader(1);
        View row = row(1);
        ((EditText) row.findViewById(R.id.edtPhoneItemAdmin)).setText("0912111");
        ((EditText) row.findViewById(R.id.edt_title_item_admin)).setText("Ali");
        ((CheckBox) row.findViewById(R.id.chb8ReportItemAdmin)).setChecked(true);
        ((CheckBox) row.findViewById(R.id.chb2ReportItemAdmin)).setChecked(false);
        ((CheckBox) row.findViewById(R.id.chbAlarmTypeSmsItemAdmin)).setChecked(true);
        row.findViewById(R.id.btnChangeAdminSetting).performClick();
        confirm(true);
        // Box 8 checked 1-7, box 2 then unchecked: 1011111 = 95.
        waitForSms("09120000000: *1234*setadmin*ad1=0912111,95,10,0041006c0069#");
        // Only ad1 changes: number, reports 1011111, alarm type 10 with the SMS box checked, and
        // title. The other rows keep their blank values, and the saved row closes again.
        waitForRows(Arrays.asList("ad0|null|0000000|00|null", "ad1|0912111|1011111|10|Ali",
                "ad2|null|0000000|00|null", "ad3|null|0000000|00|null"), ADMINS);
        assertEquals("0000", expanded());
    }

    @Test
    public void headerExpandsOneRowAtATime() throws Exception {
        openAdmins();
        assertEquals("0000", expanded());
        tapHeader(1);
        assertEquals("0100", expanded());
        // Opening row 2 closes row 1; tapping the open header again closes it.
        tapHeader(2);
        assertEquals("0010", expanded());
        tapHeader(2);
        assertEquals("0000", expanded());
    }

    @Test
    public void saveWithinTheWaitAsksNothing() throws Exception {
        openAdmins();
        // No clock advance follows this setState(0), unlike allowNextCommand, and the save is
        // expected to be refused inside the wait.
        G.Companion.setState(0);
        tapHeader(0);
        row(0).findViewById(R.id.btnChangeAdminSetting).performClick();
        idle();
        assertEquals(activity.getString(R.string.wait_before_next_command, 10), ShadowToast.getTextOfLatestToast());
        // No confirm dialog was added under the screen.
        assertEquals(0, shown().getChildFragmentManager().getFragments().size());
    }

    @Test
    public void refreshAsksThePanelForItsAdmins() throws Exception {
        openAdmins();
        click(R.id.btnUpdateAdmins);
        waitForSms("09120000000: *1234*admins#");
        waitForRequestSent();
    }
}
