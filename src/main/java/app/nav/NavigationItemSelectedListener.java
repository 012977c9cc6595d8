/*
 * Menu selection listener for a NavigationView that lets NavigationUI navigate to the destination
 * matching the tapped item and, when that succeeds, closes whatever container holds the view. The
 * boolean it returns is NavigationUI's result, so a navigation view marks the item selected only
 * when navigation actually happened.
 */
package app.nav;

import kotlin.jvm.internal.Intrinsics;

import android.view.MenuItem;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;

import androidx.navigation.ui.NavigationUI;

import androidx.customview.widget.Openable;

/**
 * After a handled selection, closes the parent when it is a Openable. Otherwise it passes STATE_HIDDEN to the
 * view's BottomSheetBehavior.
 */
public final class NavigationItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {
    public NavigationItemSelectedListener(NavController navController, NavigationView navigationView) {
        this.navController = navController;
        this.navigationView = navigationView;
    }

    public final NavController navController;
    public final NavigationView navigationView;

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        NavController navController = this.navController;
        FrameLayout navigationView = this.navigationView;
        // These Kotlin checks throw if the stored controller, stored view or tapped item is null.
        Intrinsics.checkNotNullParameter(navController, "$navController");
        Intrinsics.checkNotNullParameter(navigationView, "$navigationView");
        Intrinsics.checkNotNullParameter(item, "item");
        // False when the item's id doesn't map to a navigable destination; in that case the
        // container stays open.
        boolean handled = NavigationUI.onNavDestinationSelected(item, navController);
        if (handled) {
            ViewParent parent = navigationView.getParent();
            // A DrawerLayout parent, for example, is an Openable and gets closed here.
            if (parent instanceof Openable) {
                ((Openable) parent).close();
            } else {
                BottomSheetBehavior behavior = NavigationUI.findBottomSheetBehavior(navigationView);
                // When no BottomSheetBehavior is found, nothing is hidden and the result is still
                // returned.
                if (behavior != null) {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
        }
        return handled;
    }
}
