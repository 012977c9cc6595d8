/*
 * Runs the device list and the add/edit screen end to end. Each test either stores devices
 * straight through the DAO or adds one through the UI, then starts the app. It then checks
 * navigation destinations, toasts, rows in the devices table and the SMS sent from a given SIM
 * subscription. The @Before method gives the phone one active SIM, so the add screen's SIM spinner
 * has an entry to select. An action that sends an SMS can be held back by a wait between commands:
 * the test sees a toast naming 10, and nextCommand lets the next attempt through.
 */
package app.elrato.security;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;

import admin.tasks.AdminType;
import app.device.db.ActiveType;
import app.elrato.security.device.Device;
import app.elrato.security.utils.G;
import app.ui.dialog.ConfirmDialogFragment2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The device list: adding, editing, opening and deleting a panel. */
public class DevicesTest extends AppTest {

    /**
     * The subscription id of the only SIM; it is stored as the device's sim_id and used to read
     * that SIM's sent messages.
     */
    private static final int SIM = 3;
    /**
     * The exact toast text the add screen shows when a required field is empty, compared character
     * for character.
     */
    private static final String EMPTY_FIELD = "\u0644\u0637\u0641\u0627\u064c \u0645\u0642\u0627\u062f\u06cc\u0631 "
            + "\u0644\u0627\u0632\u0645 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f";
    /**
     * Rows come back as name|number|password|sim_id.
     */
    private static final String DEVICES = "SELECT name, sim_number, password, sim_id FROM devices";

    /** The phone has one active SIM, subscription 3 (the add screen's SIM spinner lists it). */
    @Before
    public void oneSim() {
        SubscriptionManager manager = RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager.class);
        shadowOf(manager).setActiveSubscriptionInfoList(
                Collections.singletonList(SubscriptionInfoBuilder.newBuilder().setId(SIM).buildSubscriptionInfo()));
    }

    private static Device store(String name, String password, boolean savePassword, boolean enabled, int simId)
            throws InterruptedException {
        // The other fields are fixed for every stored device: model CL-1, ACTIVE, admin type ADMIN
        // and a fixed by value, which the edit test later expects unchanged.
        Device device = new Device(name, "09121111111", 1, password, savePassword, simId, ActiveType.ACTIVE, "CL-1",
                "S1", "1.0", "IMEI1", AdminType.ADMIN, "mobile-09123333333", enabled, false);
        // The DAO returns the new row id; setting it on the object lets tests parcel the device
        // into the edit screen and compare it with the selected device.
        device.setId(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> database().deviceDao().insert(device, continuation)));
        return device;
    }

    /** The last SMS sent from the SIM with this subscription id, as "number: text", or null. */
    private static String smsFrom(int simId) {
        // Each subscription id has its own SmsManager and shadow, so a message sent from any other
        // SIM is not seen here.
        ShadowSmsManager.TextSmsParams params =
                shadowOf(SmsManager.getSmsManagerForSubscriptionId(simId)).getLastSentTextMessageParams();
        return params == null ? null : params.getDestinationAddress() + ": " + params.getText();
    }

    private int destination() {
        return activity.navController.getCurrentDestination().getId();
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for the adapter to hold the row, then lays the list out so that a view holder
        // exists for that position.
        waitFor(() -> list.getAdapter().getItemCount() > position);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Fills the add/edit screen once its SIM spinner has the phone's SIMs. */
    private void fill(String name, String number, String password) {
        Spinner sims = activity.findViewById(R.id.spinnerSimTypeDevice);
        // The spinner is filled asynchronously from the subscription list; typing and submitting
        // earlier could leave no SIM selected.
        waitFor(() -> sims.getSelectedItem() != null);
        ((EditText) activity.findViewById(R.id.edtNameDevice)).setText(name);
        ((EditText) activity.findViewById(R.id.edtSimNumber)).setText(number);
        ((EditText) activity.findViewById(R.id.edtPassDevice)).setText(password);
    }

    private String toast(int id, Object... args) {
        return activity.getString(id, args);
    }

    @Test
    public void addDeviceStoresItAndRegistersIt() {
        startApp();
        click(R.id.btnOpenAddDevice);
        assertEquals(R.id.addDevice, destination());
        assertEquals(toast(R.string.add_device), activity.getSupportActionBar().getTitle());
        fill("Shop", "09125555555", "4321");
        ((ViewGroup) activity.findViewById(R.id.containerIcons)).getChildAt(1).performClick();
        click(R.id.btnAddDevice);
        waitForRows(asList("Shop|09125555555|4321|3"), DEVICES);
        // A newly added device is stored with active_type 0.
        assertEquals(asList("0|2"), rows("SELECT active_type, type FROM devices"));
        // The registration SMS goes to the new number from SIM 3 and carries the entered password.
        waitFor(() -> "09125555555: *4321*reg#".equals(smsFrom(SIM)));
        waitFor(() -> destination() == R.id.home);
        assertEquals(toast(R.string.device_is_added), ShadowToast.getTextOfLatestToast());
        assertEquals("Shop", ((TextView) row(0).findViewById(R.id.txtNameItemDevice)).getText().toString());
        ImageView icon = row(0).findViewById(R.id.imgTypeItemDevice);
        assertEquals(R.drawable.ic_shop, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** A phone with no active SIM lists none; the panel is added with the default SIM (0). */
    @Test
    public void addDeviceOnAPhoneWithoutSim() {
        // A null subscription list leaves the spinner empty, so fill, which waits for a selected
        // item, would never return; the fields are set directly and the loop is idled before
        // submitting.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager.class))
                .setActiveSubscriptionInfoList(null);
        startApp();
        click(R.id.btnOpenAddDevice);
        ((EditText) activity.findViewById(R.id.edtNameDevice)).setText("Shop");
        ((EditText) activity.findViewById(R.id.edtSimNumber)).setText("09125555555");
        ((EditText) activity.findViewById(R.id.edtPassDevice)).setText("4321");
        idle();
        click(R.id.btnAddDevice);
        // With no SIM to choose, sim_id is stored as 0.
        waitForRows(asList("Shop|09125555555|4321|0"), DEVICES);
    }

    @Test
    public void addDeviceWithAnEmptyFieldStoresNothing() {
        startApp();
        click(R.id.btnOpenAddDevice);
        fill("Shop", "09125555555", "");
        click(R.id.btnAddDevice);
        // The toast appears once the click's work has run, so it is polled; afterwards nothing is
        // stored, no SMS is sent and the screen stays on addDevice.
        waitFor(() -> EMPTY_FIELD.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.id.addDevice, destination());
        assertEquals(Collections.emptyList(), rows(DEVICES));
        assertNull(smsFrom(SIM));
    }

    /** Only a new number, SIM or password is sent to the panel, so only that waits for the send gate. */
    @Test
    public void editNeedsTheSendGateOnlyWhenNumberSimOrPasswordChange() throws Exception {
        Device stored = store("Home", "1234", true, true, SIM);
        G.Companion.setState(0);
        startApp();
        row(0).findViewById(R.id.btnEditItemDevice).performClick();
        idle();
        assertEquals(R.id.addDevice, destination());
        assertEquals(toast(R.string.edit_device), activity.getSupportActionBar().getTitle());
        assertEquals("1234", ((EditText) activity.findViewById(R.id.edtPassDevice)).getText().toString());
        // Only the name changes: the row is updated straight away, active_type stays 1, `by` keeps
        // its value and no SMS is sent.
        fill("Shop", "09121111111", "1234");
        click(R.id.btnAddDevice);
        waitForRows(asList("Shop|09121111111|1234|3"), DEVICES);
        assertEquals(asList("1|mobile-09123333333"), rows("SELECT active_type, `by` FROM devices"));
        waitFor(() -> destination() == R.id.home);
        assertEquals(toast(R.string.device_updated), ShadowToast.getTextOfLatestToast());
        assertNull(smsFrom(SIM));

        // Opens the edit screen again with the stored, unchanged device as its argument, this time
        // entering a new password.
        Bundle args = new Bundle();
        args.putParcelable("device", stored);
        open(R.id.addDevice, args);
        fill("Home", "09121111111", "4321");
        click(R.id.btnAddDevice);
        // A password change needs an SMS, so the first submit is held back with the wait toast and
        // the screen does not move.
        assertEquals(toast(R.string.wait_before_next_command, 10), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.addDevice, destination());
        nextCommand();
        click(R.id.btnAddDevice);
        // After nextCommand, the same submit stores the new password and sends reg with it.
        waitForRows(asList("Home|09121111111|4321|3"), DEVICES);
        waitFor(() -> "09121111111: *4321*reg#".equals(smsFrom(SIM)));
    }

    @Test
    public void openDisabledDeviceAsksToEnableItAndRegisters() throws Exception {
        store("Gate", "5555", true, false, 0);
        G.Companion.setState(0);
        startApp();
        row(0).performClick();
        idle();
        // The first tap on a disabled device is held back the same way: the toast is shown and no
        // dialog is attached.
        assertEquals(toast(R.string.wait_before_next_command, 10), ShadowToast.getTextOfLatestToast());
        assertTrue(shown().getChildFragmentManager().getFragments().isEmpty());

        nextCommand();
        row(0).performClick();
        // Accepting the confirmation sends reg with the device's stored password.
        confirm(true);
        assertEquals("09121111111: *5555*reg#", lastSms());
    }

    @Test
    public void openDeviceWithoutSavedPasswordAsksForIt() throws Exception {
        Device stored = store("Gate", "5555", false, true, 0);
        startApp();
        row(0).performClick();
        idle();
        assertEquals(R.id.devicePassDialog, destination());
        List<Fragment> all = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getFragments();
        // The password dialog is the last child fragment of the nav host; the 300 ms idle lets its
        // delayed setup run before its field is used.
        DialogFragment dialog = (DialogFragment) all.get(all.size() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        EditText password = dialog.requireView().findViewById(R.id.edtDevicePass);

        password.setText("1111");
        dialog.requireView().findViewById(R.id.btnSubmitDevicePass).performClick();
        idle();
        // A wrong password shows a toast and keeps the dialog as the destination.
        assertEquals(toast(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.devicePassDialog, destination());

        password.setText("5555");
        dialog.requireView().findViewById(R.id.btnSubmitDevicePass).performClick();
        idle();
        // The matching password opens status with the stored device selected.
        assertEquals(R.id.status, destination());
        assertEquals(stored.getId(), G.Companion.getDevice().getId());
    }

    @Test
    public void openDeviceWithSavedPasswordShowsItsStatus() throws Exception {
        Device stored = store("Gate", "5555", true, true, 0);
        startApp();
        row(0).performClick();
        idle();
        // With the password saved, no dialog is shown and status opens directly.
        assertEquals(R.id.status, destination());
        assertEquals(stored.getId(), G.Companion.getDevice().getId());
    }

    @Test
    public void deleteRemovesTheDeviceAndItsOutputs() throws Exception {
        Device gone = store("Gate", "5555", true, true, 0);
        Device kept = store("Shop", "6666", true, true, 0);
        for (Device d : new Device[]{gone, kept}) {
            // Each device gets one output, with the device id reused as the output id so that the
            // two rows do not collide.
            database().getOpenHelper().getWritableDatabase().execSQL("INSERT INTO outputs (device_id, name, "
                    + "active_type, output_type, id) VALUES (?, 'OUT1', 0, 0, ?)", new Object[]{d.getId(), d.getId()});
        }
        startApp();
        // Row 0 is Gate, as the remaining rows show; a long click asks to delete it, and only
        // Gate's device row and output may go.
        row(0).performLongClick();
        idle();
        ConfirmDialogFragment2 confirm = (ConfirmDialogFragment2) shown().getChildFragmentManager().getFragments().get(0);
        confirm.requireView().findViewById(R.id.btnSubmit).performClick();
        waitForRows(asList("Shop"), "SELECT name FROM devices");
        waitForRows(asList(String.valueOf(kept.getId())), "SELECT device_id FROM outputs");
        // The confirmation dialog is removed once the delete is done.
        waitFor(() -> !confirm.isAdded());
    }
}
