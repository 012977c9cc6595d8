/*
 * Tests the remotes screen of a CL-1 panel seeded with two remotes: the rows, the report check
 * box, the refresh, and editing or deleting a remote through a chooser dialog. Tapping a row opens
 * an OperationDialogFragment. choose() picks edit or delete there, then idles long enough for the
 * edit dialog and its keyboard step. Each change is confirmed, then checked by the SMS sent and
 * the rows in the remotes table; dialog() and find() look only among the nav host's child
 * fragments.
 */
package app.elrato.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import app.elrato.security.call.OperationDialogFragment;
import app.elrato.security.remote.AddEditRemoteDialogFragment;
import app.elrato.security.remote.Remote;
import app.ui.dialog.ConfirmDialogFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The remote screen: the report switch, the refresh, and each remote edited or deleted by SMS. */
public class RemoteTest extends AppTest {

    /**
     * Rows read name|title|mobile|value and are sorted so that r1 comes first.
     */
    private static final String REMOTES = "SELECT name, title, mobile, value FROM remotes ORDER BY name";

    /** A panel with remotes r1 (Car, 0911, 21 = lock, speaker off, active) and r2 (Gate, 0912, 0), listed. */
    private void openTwoRemotes() throws Exception {
        long id = openPanel("CL-1").getId();
        // The value 21 is 10101 in the bit order lock, unlock, speaker off, car, active.
        Remote r1 = new Remote(id, "r1", "Car", "0911", "21");
        Remote r2 = new Remote(id, "r2", "Gate", "0912", "0");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> database().remoteDao().insertAll(Arrays.asList(r1, r2), c));
        open(R.id.remote, null);
        waitFor(() -> list().getAdapter().getItemCount() == 2);
    }

    private RecyclerView list() {
        RecyclerView rv = shown().requireView().findViewById(R.id.rvRemote);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    /** Taps a row, then edit or delete in the chooser (edit opens the dialog 300 ms later, its keyboard 300 ms on). */
    private void choose(int position, boolean edit) {
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idles so that the chooser's show transaction has run before the chooser is looked up.
        idle();
        Fragment chooser = dialog(OperationDialogFragment.class);
        assertNotNull("no chooser", chooser);
        chooser.requireView().findViewById(edit ? R.id.btnEditOperation : R.id.btnDeleteOperation).performClick();
        // 700 ms covers the edit dialog's 300 ms open delay and its keyboard step 300 ms later.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
    }

    private Fragment dialog(Class<?> type) {
        idle();
        // The dialogs are children of the nav host's fragment manager, not the activity's.
        for (Fragment f : activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowEachRemoteAndItsActiveBit() throws Exception {
        openTwoRemotes();
        View first = list().findViewHolderForAdapterPosition(0).itemView;
        View last = list().findViewHolderForAdapterPosition(1).itemView;
        assertEquals(activity.getString(R.string.number_n, "1"), text(first, R.id.txtRowItemRemote));
        assertEquals(activity.getString(R.string.remote_name_n, "Car"), text(first, R.id.txtNameItemRemote));
        assertEquals(activity.getString(R.string.phone_n, "0911"), text(first, R.id.txt_mobile_item_remote));
        // r1's last bit in 21 is set, so it shows as active; r2 with value 0 shows as inactive.
        assertEquals(activity.getString(R.string.active), text(first, R.id.txtStatusItemRemote));
        assertEquals(activity.getString(R.string.inactive), text(last, R.id.txtStatusItemRemote));
        // Only the last row hides its divider.
        assertEquals(View.VISIBLE, first.findViewById(R.id.dividerItemRemote).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.dividerItemRemote).getVisibility());
    }

    @Test
    public void reportBoxSendsRmtrepOnConfirmAndCancelRestoresIt() throws Exception {
        openTwoRemotes();
        CheckBox box = shown().requireView().findViewById(R.id.chbIsReportEnableRemote);
        assertFalse(box.isChecked());
        click(R.id.chbIsReportEnableRemote);
        // Cancel puts the box back to unchecked.
        confirm(false);
        assertFalse(box.isChecked());
        click(R.id.chbIsReportEnableRemote);
        confirm(true);
        waitForSms("09120000000: *1234*rmtrep*1#");
        // Confirming sends 1 and stores it on the device row.
        waitForRows(Arrays.asList("1"), "SELECT remote_report_enable FROM devices");
        assertTrue(box.isChecked());
    }

    @Test
    public void refreshAsksThePanelForItsRemotes() throws Exception {
        openTwoRemotes();
        click(R.id.btnUpdateRemotes);
        waitForSms("09120000000: *1234*rmtsetting#");
        waitForRequestSent();
    }

    @Test
    public void editSendsTheFiveBitsAsANumberAndUpdatesTheRemote() throws Exception {
        openTwoRemotes();
        choose(0, true);
        Fragment dialog = dialog(AddEditRemoteDialogFragment.class);
        assertNotNull("no remote dialog", dialog);
        View form = dialog.requireView();
        assertEquals("Car", ((EditText) form.findViewById(R.id.edtTitleRemote)).getText().toString());
        assertTrue(((CheckBox) form.findViewById(R.id.chbActiveRemote)).isChecked());
        ((EditText) form.findViewById(R.id.edtMobileRemote)).setText("0999");
        // Clicking lock and car toggles their bits, so 10101 becomes 00111, which is 7.
        form.findViewById(R.id.btnLock).performClick();
        form.findViewById(R.id.btnCar).performClick();
        form.findViewById(R.id.btnSubmitRemote).performClick();
        confirm(true);
        // lock 0, unlock 0, speaker off 1, car 1, active 1: 00111 = 7
        waitForSms("09120000000: *1234*setremote*r1=0999,7,004300610072#");
        // r1 keeps its title and takes the new mobile and value, while r2's row is unchanged.
        waitForRows(Arrays.asList("r1|Car|0999|7", "r2|Gate|0912|0"), REMOTES);
        waitFor(() -> dialog(AddEditRemoteDialogFragment.class) == null);
    }

    @Test
    public void deleteSendsDelremoteAndRemovesTheRemote() throws Exception {
        openTwoRemotes();
        choose(1, false);
        // Confirming the delete sends delremote for r2 and leaves r1's row as it was.
        confirm(true);
        waitForSms("09120000000: *1234*delremote*r2#");
        waitForRows(Arrays.asList("r1|Car|0911|21"), REMOTES);
    }

    /** The edit dialog's remote survives the app's state being parcelled (the process killed and restored). */
    @Test
    public void editAfterRestoreUpdatesTheSameRemote() throws Exception {
        openTwoRemotes();
        choose(1, true);
        // After the restart, r2's dialog is rebuilt from parcelled state, and its value 0 is sent
        // unchanged with the new mobile.
        restartFromSavedState();
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        View form = dialog(AddEditRemoteDialogFragment.class).requireView();
        ((EditText) form.findViewById(R.id.edtMobileRemote)).setText("0999");
        form.findViewById(R.id.btnSubmitRemote).performClick();
        confirm(true);
        waitForSms("09120000000: *1234*setremote*r2=0999,0,0047006100740065#");
        waitForRows(Arrays.asList("r1|Car|0911|21", "r2|Gate|0999|0"), REMOTES);
    }

    /** The chooser's answer stays on the list's back stack entry: coming back must not ask again. */
    @Test
    public void returningToTheListDoesNotAskAgain() throws Exception {
        openTwoRemotes();
        choose(1, false);
        // Declining the delete leaves both remotes in place.
        confirm(false);
        // Navigating to another screen and popping back rebuilds the list's view, which must not
        // show the confirm again.
        activity.navController.navigate(R.id.admins);
        idle();
        activity.navController.popBackStack();
        // The 400 ms idle gives any delayed dialog time to appear before the check.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertNull(find(shown()));
    }

    private static ConfirmDialogFragment find(Fragment parent) {
        // Only an added ConfirmDialogFragment counts, so a dismissed one still held by the manager
        // is ignored.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (f instanceof ConfirmDialogFragment && f.isAdded()) return (ConfirmDialogFragment) f;
        }
        return null;
    }
}
