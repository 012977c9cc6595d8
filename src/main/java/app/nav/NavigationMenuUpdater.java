/*
 * Keeps a bottom navigation bar's checked item in step with the NavController: on each destination
 * change it checks every menu item whose id matches the new destination or one of its parents. The
 * view is held weakly, so the listener does not keep a discarded view alive; once the view is
 * gone, the listener unregisters itself on the next change.
 */
package app.nav;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import androidx.navigation.ui.NavigationUI;

import java.lang.ref.WeakReference;

import com.google.android.material.navigation.NavigationBarView;

public final class NavigationMenuUpdater implements NavController.OnDestinationChangedListener {
    /**
     * Weak so that registering this listener with a longer-lived NavController doesn't retain the
     * view.
     */
    public final WeakReference<NavigationBarView> viewRef;
    public final NavController navController;

    public NavigationMenuUpdater(WeakReference<NavigationBarView> viewRef, NavController navController) {
        this.viewRef = viewRef;
        this.navController = navController;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        Intrinsics.checkNotNullParameter(destination, "destination");
        NavigationBarView view = viewRef.get();
        if (view == null) {
            // Unregistering here is the only cleanup; the stale listener stays registered until
            // the next destination change.
            navController.removeOnDestinationChangedListener(this);
            return;
        }
        Menu menu = view.getMenu();
        Intrinsics.checkNotNullExpressionValue(menu, "view.menu");
        int size = menu.size();
        // The loop has no break, so every matching item is checked, not just the first.
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            Intrinsics.checkExpressionValueIsNotNull(item, "getItem(index)");
            // Only checks matching items; others are left as they are
            if (NavigationUI.matchDestination$navigation_ui_release(destination, item.getItemId())) {
                item.setChecked(true);
            }
        }
    }
}
