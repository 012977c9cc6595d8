/*
 * Checks the app lock kept in the default shared preferences under AppPassEnable, AppPassType and
 * AppPass. With a password stored, startup shows a password dialog that cannot be dismissed and
 * leads home only on the right entry. The menu enables the lock with 1234, changes the password
 * after length and match checks, or disables it with the current password. The fingerprint items
 * act through the biometric prompt.
 */
package app.elrato.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

/** The app lock: the password asked at start, setting, changing and disabling it; the fingerprint lock. */
public class AppLockTest extends AppTest {

    /**
     * Toast text expected when both entries are three characters; it is compared exactly, so it
     * must equal the app's text character for character.
     */
    private static final String TOO_SHORT = "\u0637\u0648\u0644 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 "
            + "\u062d\u062f\u0627\u0642\u0644 4 \u06a9\u0627\u0631\u0627\u06a9\u062a\u0631 \u0628\u0627\u0634\u062f";
    /**
     * Toast text expected when the two entries differ.
     */
    private static final String NOT_EQUAL = "\u0631\u0645\u0632\u0647\u0627\u06cc \u0639\u0628\u0648\u0631 "
            + "\u06cc\u06a9\u0633\u0627\u0646 \u0646\u06cc\u0633\u062a\u0646\u062f";

    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        // The file name the default shared preferences use, package name plus "_preferences", so
        // these are the values the lock reads and writes.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    private static void lockWith(String password) {
        // commit writes synchronously, so the values are in place before startApp reads them.
        prefs().edit().putBoolean("AppPassEnable", true).putString("AppPassType", "password")
                .putString("AppPass", password).commit();
    }

    private int destination() {
        return activity.navController.getCurrentDestination().getId();
    }

    /** The dialog on top of the navigation host, after its delayed show-keyboard action has run. */
    private DialogFragment dialog(int destination) {
        assertEquals(destination, destination());
        List<Fragment> all = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getFragments();
        // idle() alone would not run delayed tasks, so looper time is advanced by 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The last child fragment of the nav host is taken as the dialog on top.
        return (DialogFragment) all.get(all.size() - 1);
    }

    private static void type(DialogFragment dialog, int field, String text) {
        ((EditText) dialog.requireView().findViewById(field)).setText(text);
    }

    private static void submit(DialogFragment dialog, int button) {
        dialog.requireView().findViewById(button).performClick();
        idle();
    }

    private void enterPassword(DialogFragment dialog, String password) {
        type(dialog, R.id.edtDevicePass, password);
        submit(dialog, R.id.btnSubmitDevicePass);
    }

    @Test
    public void lockAtStartNeedsTheRightPasswordAndCannotBeCancelled() {
        lockWith("1111");
        startApp();
        DialogFragment lock = dialog(R.id.devicePassDialog);
        // At startup the lock cannot be dismissed by back or an outside touch, and its cancel
        // button is hidden.
        assertFalse(lock.isCancelable());
        assertNotEquals(View.VISIBLE, lock.requireView().findViewById(R.id.btnCancelDevicePass).getVisibility());

        enterPassword(lock, "2222");
        assertEquals(activity.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        // A wrong password keeps the dialog as the current destination.
        assertEquals(R.id.devicePassDialog, destination());

        enterPassword(lock, "1111");
        assertEquals(R.id.home, destination());
    }

    @Test
    public void enableFromMenuSetsThePassword1234() {
        startApp();
        shadowOf(activity).clickMenuItem(R.id.enableAppPass);
        idle();
        // With no lock stored, the menu item turns on the password lock with 1234 and names that
        // password in the toast.
        assertEquals(activity.getString(R.string.password_is_enabled_, "1234"), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBoolean("AppPassEnable", false));
        assertEquals("password", prefs().getString("AppPassType", null));
        assertEquals("1234", prefs().getString("AppPass", null));
        assertEquals(R.id.home, destination());
    }

    @Test
    public void changeNeedsFourCharactersAndTwoEqualEntries() {
        startApp();
        shadowOf(activity).clickMenuItem(R.id.changePass);
        idle();
        // The change dialog's destination shares its id with the menu item.
        DialogFragment change = dialog(R.id.changePass);

        type(change, R.id.edtAppPass, "123");
        type(change, R.id.edtAppPass2, "123");
        submit(change, R.id.btnSubmitAppPass);
        assertEquals(TOO_SHORT, ShadowToast.getTextOfLatestToast());

        type(change, R.id.edtAppPass, "5678");
        type(change, R.id.edtAppPass2, "5679");
        submit(change, R.id.btnSubmitAppPass);
        assertEquals(NOT_EQUAL, ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt stored a password.
        assertFalse(prefs().contains("AppPass"));

        // Only the second field is retyped; the first still holds 5678.
        type(change, R.id.edtAppPass2, "5678");
        submit(change, R.id.btnSubmitAppPass);
        assertEquals(activity.getString(R.string.login_password_successfully_updated),
                ShadowToast.getTextOfLatestToast());
        assertEquals("5678", prefs().getString("AppPass", null));
        assertEquals("password", prefs().getString("AppPassType", null));
        // A successful change also turns the lock on with type password.
        assertTrue(prefs().getBoolean("AppPassEnable", false));
        assertEquals(R.id.home, destination());
    }

    @Test
    public void disableNeedsTheRightPassword() {
        lockWith("1111");
        startApp();
        // The startup lock is answered first, bringing the app to home.
        enterPassword(dialog(R.id.devicePassDialog), "1111");

        shadowOf(activity).clickMenuItem(R.id.disableAppPass);
        idle();
        DialogFragment disable = dialog(R.id.devicePassDialog);
        // The same password dialog, opened for disabling, can be dismissed, unlike the startup
        // lock.
        assertTrue(disable.isCancelable());
        enterPassword(disable, "2222");
        assertEquals(activity.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        // The wrong entry leaves the lock enabled.
        assertTrue(prefs().getBoolean("AppPassEnable", false));

        enterPassword(disable, "1111");
        assertEquals(activity.getString(R.string.login_password_disabled), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("AppPassEnable", true));
        // Disabling turns the flag off but resets the stored password to 1234 rather than removing
        // it.
        assertEquals("1234", prefs().getString("AppPass", null));
        assertEquals(R.id.home, destination());
    }

    /** The fingerprint lock changes only once androidx.biometric's prompt reports a fingerprint. */
    @Test
    public void fingerprintLockTurnsOnAndOffThroughThePrompt() {
        startApp();
        shadowOf(activity).clickMenuItem(R.id.enableFingerprint);
        idle();
        assertFalse(prefs().getBoolean("AppPassEnable", false));
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idle();
        assertEquals(activity.getString(R.string.fingerprint_enabled), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBoolean("AppPassEnable", false));
        // Success stores type fingerprint and turns the lock on.
        assertEquals("fingerprint", prefs().getString("AppPassType", null));

        shadowOf(activity).clickMenuItem(R.id.disableFingerprint);
        idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idle();
        assertEquals(activity.getString(R.string.login_with_fingerprint_disabled), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("AppPassEnable", true));
        // Disabling through a second successful prompt turns the flag off and empties the type.
        assertEquals("", prefs().getString("AppPassType", null));
    }
}
