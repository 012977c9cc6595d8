/*
 * Base class for the app's Robolectric tests. A test stores and selects a panel with openPanel,
 * starts MainActivity with startApp or lets open start it, drives screens through the nav
 * controller and clicks, then checks outgoing SMS, toasts and database rows. Work on the main
 * looper runs when a test idles it, and work on IO threads is awaited by polling in waitFor.
 * Incoming SMS are built as PDUs and handed to the activity's receiver, and confirm answers
 * whichever confirm dialog is showing.
 */
package app.elrato.security;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSystemClock;

import admin.tasks.AdminType;
import app.device.db.ActiveType;
import app.elrato.security.db.AppDatabase;
import app.elrato.security.device.Device;
import app.elrato.security.main.MainActivity;
import app.elrato.security.utils.G;
import app.ui.dialog.ConfirmDialogFragment;
import di.SingletonComponentImpl;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * What the app's tests share: the app started as it starts itself, a panel stored in its database, the
 * main looper, the SMS that go out and come in, and the database read back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected MainActivity activity;

    /** Every test starts with the wait between two commands elapsed. */
    @Before
    public void allowNextCommand() {
        G.Companion.setState(0);
        // One millisecond past the wait, so the first command of a test is not refused;
        // nextCommand does the same between commands.
        ShadowSystemClock.advanceBy(Duration.ofMillis(G.WAIT_MILLIS + 1));
    }

    protected static AppDatabase database() {
        G app = (G) RuntimeEnvironment.getApplication();
        return ((SingletonComponentImpl) app.generatedComponent()).appDatabaseProvider.get();
    }

    /** A CL panel (password 1234) stored and opened, as home does when the user taps an enabled panel. */
    protected static Device openPanel(String model) {
        Device device = new Device("Home", "09120000000", 1, "1234", true, 0, ActiveType.ACTIVE, model, "S1",
                "1.0", "IMEI1", AdminType.ADMIN, null, true, false);
        try {
            // runBlocking lets this Java code call the suspend insert by passing its continuation
            // by hand; the returned row id is set on the device.
            device.setId(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> database().deviceDao().insert(device, continuation)));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Selecting the device in G makes it the open panel; being static, this works before
        // startApp.
        G.Companion.setDevice(device);
        return device;
    }

    protected MainActivity startApp() {
        // setup runs create through resume and visible; idle then runs what those steps posted to
        // the main looper.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The app killed and started again from its saved state, parcelled as Android does. */
    protected void restartFromSavedState() {
        Bundle state = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(activity, state);
        Parcel parcel = Parcel.obtain();
        // Writing to a Parcel and reading it back fails on any state that cannot be parcelled,
        // which a Bundle handed over in memory would hide.
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        activity = Robolectric.buildActivity(MainActivity.class).setup(Bundle.CREATOR.createFromParcel(parcel)).get();
    }

    /** Opens a destination of the navigation graph and returns its fragment. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T open(int destination, Bundle arguments) {
        if (activity == null) startApp();
        activity.navController.navigate(destination, arguments);
        idle();
        // Unchecked: the caller's T must match the destination's fragment class, or the cast fails
        // at the call site.
        return (T) shown();
    }

    protected Fragment shown() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    protected static void idle() {
        // Runs only tasks due at the current looper time; delayed work needs idleFor, as the
        // splash and dialog tests use.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work the app hands to its IO threads (Room, coroutines on Dispatchers.IO). */
    protected static void waitFor(BooleanSupplier done) {
        // Up to 100 rounds with 50 ms sleeps, about five seconds of real time. Each round idles
        // first so main-thread callbacks posted by IO work run before the check.
        for (int i = 0; i < 100; i++) {
            idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** The last SMS the app sent, as "number: text", or null. */
    protected static String lastSms() {
        // Only the latest SMS is kept, so waitForSms waits until the last one sent equals the
        // expected text.
        ShadowSmsManager.TextSmsParams params = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        return params == null ? null : params.getDestinationAddress() + ": " + params.getText();
    }

    protected static String waitForSms(String expected) {
        waitFor(() -> expected.equals(lastSms()));
        return lastSms();
    }

    /** Waits for the "request sent" toast, which comes once the app's IO thread has sent the command. */
    protected void waitForRequestSent() {
        String sent = activity.getString(R.string.request_sent);
        waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void nextCommand() {
        // Lets a test send a second command by moving past the wait again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(G.WAIT_MILLIS + 1));
    }

    /** The rows of a query, each as its columns joined by "|". */
    protected static List<String> rows(String sql, Object... args) {
        List<String> out = new ArrayList<>();
        try (Cursor c = database().query(sql, args)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                // Columns are joined by "|" with none before the first; a NULL column appends
                // "null", as in "ad0|null|0000000|00|null".
                for (int k = 0; k < c.getColumnCount(); k++) row.append(k == 0 ? "" : "|").append(c.getString(k));
                out.add(row.toString());
            }
        }
        return out;
    }

    protected static List<String> waitForRows(List<String> expected, String sql, Object... args) {
        waitFor(() -> expected.equals(rows(sql, args)));
        return rows(sql, args);
    }

    /** An SMS from the panel, delivered to the receiver the activity registered. */
    protected void receiveSms(String text) {
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        byte[] head = {0x00, 0x04, 0x04, (byte) 0x81, 0x21, 0x43, 0x00, 0x08,
                0x21, 0x60, 0x51, 0x21, 0x43, 0x00, 0x00, (byte) body.length};
        // Header then body in one array: for "stop" that is 16 + 8 = 24 bytes, with 8 in the
        // header's last byte.
        byte[] pdu = Arrays.copyOf(head, head.length + body.length);
        System.arraycopy(body, 0, pdu, head.length, body.length);
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        Bundle extras = new Bundle();
        // The pdus array and the 3gpp format are the extras that
        // Telephony.Sms.Intents.getMessagesFromIntent reads.
        extras.putSerializable("pdus", new Object[]{pdu});
        extras.putString("format", "3gpp");
        intent.putExtras(extras);
        // Calls the receiver directly instead of broadcasting, then idles so the UI work it posts
        // runs.
        activity.smsReceiver.onReceive(activity, intent);
        idle();
    }

    /** Answers the confirm dialog on screen with its submit or cancel button. */
    protected void confirm(boolean submit) {
        idle();
        // Searched from the activity down, because the dialog may sit in any fragment's child
        // manager.
        ConfirmDialogFragment dialog = find(activity.getSupportFragmentManager());
        assertNotNull("no confirm dialog", dialog);
        View button = dialog.requireView().findViewById(submit ? R.id.btnSubmit : R.id.btnCancel);
        button.performClick();
        idle();
    }

    private static ConfirmDialogFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            // isAdded skips dialogs already dismissed but still listed; the first match in
            // depth-first order wins.
            if (f instanceof ConfirmDialogFragment && f.isAdded()) return (ConfirmDialogFragment) f;
            ConfirmDialogFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    protected void click(int id) {
        View view = shown().requireView().findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        idle();
    }
}
