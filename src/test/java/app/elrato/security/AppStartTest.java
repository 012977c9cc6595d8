/*
 * Checks startup and the screens reached from the main menu and the drawer. The splash starts
 * MainActivity after exactly three seconds of looper time and then finishes. Main opens on the
 * device list with the drawer locked shut and an SMS receiver registered. Help loads its page in a
 * WebView and about shows as a dialog. With a panel open, each drawer item navigates to its
 * screen.
 */
package app.elrato.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.List;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.elrato.security.about.AboutDialogFragment;
import app.elrato.security.device.home.HomeFragment;
import app.elrato.security.main.MainActivity;
import app.elrato.security.main.SplashScreen;

/** The app's start (splash, then the device list), its SMS receiver, the drawer, help and about. */
public class AppStartTest extends AppTest {

    @Test
    public void splashOpensMainAfterThreeSeconds() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
        // 2999 ms of looper time starts nothing and one more millisecond does, pinning the splash
        // delay at 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainShowsDeviceListAndListensForSms() {
        startApp();
        assertEquals(R.id.home, activity.navController.getCurrentDestination().getId());
        assertTrue(shown() instanceof HomeFragment);
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        // With no panel open, the drawer cannot be swiped open.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        // The activity's own smsReceiver field must be registered with the SMS_RECEIVED action;
        // receiveSms in AppTest calls that same object directly.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.broadcastReceiver == activity.smsReceiver
                        && r.intentFilter.hasAction("android.provider.Telephony.SMS_RECEIVED")));
    }

    @Test
    public void helpLoadsItsPageAndAboutShows() {
        startApp();
        shadowOf(activity).clickMenuItem(R.id.help);
        idle();
        assertEquals(R.id.help, activity.navController.getCurrentDestination().getId());
        WebView web = shown().requireView().findViewById(R.id.webView);
        assertEquals("https://vendor.example/help", shadowOf(web).getLastLoadedUrl());

        // Returns to home before the about item is used.
        activity.navController.navigateUp();
        shadowOf(activity).clickMenuItem(R.id.about);
        idle();
        assertEquals(R.id.about, activity.navController.getCurrentDestination().getId());
        List<Fragment> shownNow = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getFragments();
        // About is taken as the last child fragment of the nav host and must be showing its
        // dialog.
        AboutDialogFragment about = (AboutDialogFragment) shownNow.get(shownNow.size() - 1);
        assertTrue(about.requireDialog().isShowing());
    }

    /** An opened panel's drawer: each item opens its screen, which shows its first view. */
    @Test
    public void drawerItemsOpenTheirScreens() {
        openPanel("CL-1");
        // The panel is opened and its status screen shown before the drawer is driven.
        open(R.id.status, null);
        NavigationView navigation = activity.findViewById(R.id.navigationView);
        // Pairs of a destination and a view id its layout must contain; home comes last, so the
        // loop ends back on the device list.
        int[][] items = {{R.id.settings, R.id.btnOpenAdvancedSettings}, {R.id.sim, R.id.btnGetSimCharge},
                {R.id.info, R.id.txtModelDevice}, {R.id.status, R.id.nameText}, {R.id.home, R.id.recyclerView}};
        for (int[] item : items) {
            // Invokes the drawer item's action directly, without opening the drawer.
            navigation.getMenu().performIdentifierAction(item[0], 0);
            idle();
            assertEquals(item[0], activity.navController.getCurrentDestination().getId());
            assertNotNull(shown().requireView().findViewById(item[1]));
        }
    }
}
