/*
 * Runs the app's firmware check against a Python update server started on loopback for each test,
 * fed a version list in which CL-1's latest firmware is 12. Setup points the update.server system
 * property at that server and opens a CL-1 panel. Each test then sets the device's firmware, opens
 * a screen, and waits on the update dialog, a toast or the pending-firmware value held in G.
 * Teardown stops the server and clears both the property and the pending value, so nothing carries
 * into the next test.
 */
package app.elrato.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.elrato.security.device.Device;
import app.elrato.security.utils.G;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The firmware check against the update server's stand-in (stubs/update-server) on loopback: the update
 * dialog when a device opens, the settings screen's Update Firmware button, and the update command.
 */
public class FirmwareTest extends AppTest {

    /**
     * TemporaryFolder deletes the version file after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Process server;
    private Device device;

    @Before
    public void startServer() throws Exception {
        File versions = temp.newFile("firmware.txt");
        // Each line pairs a model with its latest firmware number, so the CL-1 panel opened below
        // is compared against 12.
        Files.write(versions.toPath(), Arrays.asList("CL-1 12", "AP-1 7"));
        // The server's standard error is discarded, and its standard output is read below for the
        // port.
        server = new ProcessBuilder("python3", "stubs/update-server/update_server.py", versions.getPath(), "0")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // The first line the server prints is taken as its port; readLine returns null if the
        // process exits before printing, which the next assert reports.
        String port = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        assertNotNull("update server did not start", port);
        System.setProperty("update.server", "http://127.0.0.1:" + port + "/");
        device = openPanel("CL-1");
        // Cleared after the panel opens, so a value left by an earlier test can't satisfy a wait
        // on the pending firmware.
        G.Companion.setPendingFirmware(null);
    }

    @After
    public void stopServer() {
        server.destroy();
        System.clearProperty("update.server");
        G.Companion.setPendingFirmware(null);
    }

    private boolean updateDialogShown() {
        // Idles first so any queued fragment transaction has run before the dialog is looked up by
        // its tag.
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment2") != null;
    }

    /** Opening an older device asks to update; "update" sends the command, and its reply stores the number. */
    @Test
    public void olderFirmwareGetsTheUpdateDialogAndUpdates() {
        device.setFirmware("11");
        open(R.id.status, null);
        waitFor(this::updateDialogShown);
        // Firmware 11 is below the server's 12, so the dialog appears, and accepting it sends the
        // update command.
        confirm(true);
        waitForSms("09120000000: *1234*update#");
        receiveSms("update! started");
        // The stored number is 12, the server's number, not anything in the SMS reply.
        waitForRows(Arrays.asList("12"), "SELECT firmware FROM devices");
    }

    @Test
    public void noDialogOnOpenWhenUpdateDialogIsOff() {
        Context app = RuntimeEnvironment.getApplication();
        // Written to the default preferences file with commit, which writes synchronously, so the
        // setting is in place before the screen opens.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putBoolean("SHOW_UPDATE_DIALOG", false).commit();
        device.setFirmware("11");
        open(R.id.status, null);
        // Waiting for the pending value shows the check has finished; without it, the no-dialog
        // assert could pass only because the server had not answered yet.
        waitFor(() -> Integer.valueOf(12).equals(G.Companion.getPendingFirmware()));
        assertFalse(updateDialogShown());
    }

    @Test
    public void currentFirmwareGetsNoUpdateAvailable() {
        device.setFirmware("12");
        open(R.id.settings, null);
        click(R.id.btnUpdateFirmware);
        waitFor(() -> "No update available".equals(ShadowToast.getTextOfLatestToast()));
        // Even when no update is offered, the check still records the server's number.
        assertEquals(Integer.valueOf(12), G.Companion.getPendingFirmware());
        assertFalse(updateDialogShown());
    }

    @Test
    public void serverThatDoesNotAnswerGivesMinusOneAndNoDialog() throws Exception {
        int closed;
        // Binding port 0 takes a free loopback port, and closing the socket at the end of the
        // block leaves that port with nothing listening, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        System.setProperty("update.server", "http://127.0.0.1:" + closed + "/");
        device.setFirmware("11");
        startApp();
        // The suspend function is called from Java by passing runBlocking's continuation; an
        // unreachable server makes it return -1.
        assertEquals(-1, (int) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> activity.getViewModel().checkDeviceFirmware(c)));
        open(R.id.settings, null);
        click(R.id.btnUpdateFirmware);
        waitFor(() -> "No update available".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(updateDialogShown());
    }
}
