/*
 * Drives the call list screen through the running app and checks both the SMS each action sends
 * and the rows left in the calls table. Each test opens a panel and may seed two calls straight
 * through the DAO. It then navigates to the list and waits until the adapter shows the expected
 * count. Row taps go through choose, which opens the edit/delete chooser and advances the main
 * looper past the delayed dialog work, and dialog finds a given dialog among the nav host's child
 * fragments. The SMS and row checks poll, because sending and storing finish after the click
 * returns.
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import app.elrato.security.call.Call;
import app.elrato.security.call.OperationDialogFragment;
import app.elrato.security.call.RemoteCallDialogFragment;
import app.ui.dialog.ConfirmDialogFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The call screen: the panel's ten contacts, edited or deleted by SMS, and the refresh. */
public class CallTest extends AppTest {

    /**
     * Rows come back as name|number|title|sms|call with the booleans as 1 or 0, so c01 as seeded
     * (SMS on, call off) reads "c01|0911|A|1|0".
     */
    private static final String CALLS = "SELECT name, number, title, sms_is_enable, call_is_enable FROM calls ORDER BY name";

    /** A panel with two stored calls, c01 (0911, "A", SMS only) and c02, and its call list open. */
    private void openTwoCalls() throws Exception {
        long id = openPanel("CL-1").getId();
        Call c01 = new Call(id, "0911", "c01", "A", true, false);
        Call c02 = new Call(id, "0922", "c02", "B", false, true);
        // The insert is a suspend DAO call, so it runs to completion on this thread before the
        // screen opens and reads the table.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> database().callDao().insertCalls(Arrays.asList(c01, c02), c));
        open(R.id.calls, null);
        // Waiting for exactly two items shows the list has loaded the seeded rows, not an earlier
        // empty state.
        waitFor(() -> list().getAdapter().getItemCount() == 2);
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 8000 pixels, tall enough for every row, so
     * that findViewHolderForAdapterPosition finds bound holders; a list that was never laid out
     * has none.
     */
    private RecyclerView list() {
        RecyclerView rv = shown().requireView().findViewById(R.id.rvCalls);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    /** Taps a row, then edit or delete in the chooser (edit opens the dialog 300 ms later, its keyboard 300 ms on). */
    private void choose(int position, boolean edit) {
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        Fragment chooser = dialog(OperationDialogFragment.class);
        assertNotNull("no chooser", chooser);
        chooser.requireView().findViewById(edit ? R.id.btnEditOperation : R.id.btnDeleteOperation).performClick();
        // 700 ms covers the 300 ms until the edit dialog opens and the further 300 ms until its
        // keyboard request, so the dialog is ready when this returns; for delete it lets the
        // confirmation appear.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
    }

    private Fragment dialog(Class<?> type) {
        // Idling first commits pending fragment transactions, so a dialog that was just shown is
        // already listed; null means no fragment of that type is attached under the current
        // destination.
        idle();
        for (Fragment f : activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    @Test
    public void emptyListCreatesTenCalls() throws Exception {
        openPanel("CL-1");
        open(R.id.calls, null);
        // With no stored calls, the screen creates ten rows, c01 to c10, before showing them.
        waitFor(() -> list().getAdapter().getItemCount() == 10);
        assertEquals(Arrays.asList("c01", "c02", "c03", "c04", "c05", "c06", "c07", "c08", "c09", "c10"),
                rows("SELECT name FROM calls ORDER BY name"));
    }

    @Test
    public void editSendsSetcontactAndUpdatesTheCall() throws Exception {
        openTwoCalls();
        choose(0, true);
        Fragment dialog = dialog(RemoteCallDialogFragment.class);
        assertNotNull("no call dialog", dialog);
        View form = dialog.requireView();
        EditText number = form.findViewById(R.id.edtNumberCall);
        assertEquals("0911", number.getText().toString());
        assertEquals("A", ((EditText) form.findViewById(R.id.edt_title_call)).getText().toString());
        assertTrue(((CheckBox) form.findViewById(R.id.chbSmsIsEnableCall)).isChecked());
        assertFalse(((CheckBox) form.findViewById(R.id.chbCallIsEnableCall)).isChecked());
        // Changes the number and turns call on, so the SMS carries 0935 and the flag pair 11 (SMS
        // digit, then call digit), while c02's row must stay as seeded.
        number.setText("0935");
        ((CheckBox) form.findViewById(R.id.chbCallIsEnableCall)).setChecked(true);
        form.findViewById(R.id.btnSubmitCall).performClick();
        confirm(true);
        waitForSms("09120000000: *1234*setcontact*c01=0935,11,0041#");
        waitForRows(Arrays.asList("c01|0935|A|1|1", "c02|0922|B|0|1"), CALLS);
        // The dialog goes away only after the submit has completed.
        waitFor(() -> dialog(RemoteCallDialogFragment.class) == null);
    }

    @Test
    public void deleteSendsDelcontactAndRemovesTheCall() throws Exception {
        openTwoCalls();
        // Position 1 is c02, as the delcontact SMS and the single remaining c01 row show.
        choose(1, false);
        confirm(true);
        waitForSms("09120000000: *1234*delcontact*c02#");
        waitForRows(Arrays.asList("c01|0911|A|1|0"), CALLS);
    }

    /** Closing the call dialog before its keyboard request runs (300 ms after it starts) must not crash. */
    @Test
    public void dialogClosedBeforeItsKeyboardShows() throws Exception {
        openTwoCalls();
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        dialog(OperationDialogFragment.class).requireView().findViewById(R.id.btnEditOperation).performClick();
        // At 300 ms the call dialog exists, but its keyboard request, due 300 ms later, is still
        // queued; dismissing it now and running the queue past that point exercises the late
        // request against a closed dialog.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ((DialogFragment) dialog(RemoteCallDialogFragment.class)).dismiss();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertNull(dialog(RemoteCallDialogFragment.class));
    }

    /** The call dialog's call survives the app's state being parcelled (the process killed and restored). */
    @Test
    public void editAfterRestoreUpdatesTheSameCall() throws Exception {
        openTwoCalls();
        choose(1, true);
        // The recreated dialog must still hold c02, so the SMS names c02 with its own flag pair
        // 01, and its title B is kept in the stored row.
        restartFromSavedState();
        // The restored screens repeat their 300 ms delays before the form can be used.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        View form = dialog(RemoteCallDialogFragment.class).requireView();
        ((EditText) form.findViewById(R.id.edtNumberCall)).setText("0999");
        form.findViewById(R.id.btnSubmitCall).performClick();
        confirm(true);
        waitForSms("09120000000: *1234*setcontact*c02=0999,01,0042#");
        waitForRows(Arrays.asList("c01|0911|A|1|0", "c02|0999|B|0|1"), CALLS);
    }

    /** The chooser's answer stays on the list's back stack entry: coming back must not ask again. */
    @Test
    public void returningToTheListDoesNotAskAgain() throws Exception {
        openTwoCalls();
        choose(1, false);
        // Declining leaves c02 in place; the answer is kept with the list's back stack entry.
        confirm(false);
        activity.navController.navigate(R.id.admins);
        idle();
        activity.navController.popBackStack();
        // 400 ms covers the list's delayed work after it is shown again, so a confirmation asked a
        // second time would be attached by now.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertNull(dialog(ConfirmDialogFragment.class));
    }

    @Test
    public void refreshAsksThePanelForItsContacts() throws Exception {
        openPanel("CL-1");
        open(R.id.calls, null);
        click(R.id.btnUpdateCalls);
        waitForSms("09120000000: *1234*contacts#");
        waitForRequestSent();
    }
}
