/*
 * Mirrors the NavController's current destination in a NavigationView's menu. On each destination
 * change, every top-level menu item is set checked or unchecked according to whether it matches
 * the destination. The view is held weakly, and the listener removes itself from the controller
 * once the view has been collected.
 */
package app.nav;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationView;

import androidx.navigation.ui.NavigationUI;

import java.lang.ref.WeakReference;

public final class NavigationViewUpdater implements NavController.OnDestinationChangedListener {
    public final WeakReference<NavigationView> viewRef;
    public final NavController navController;

    public NavigationViewUpdater(WeakReference<NavigationView> viewRef, NavController navController) {
        this.viewRef = viewRef;
        this.navController = navController;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        Intrinsics.checkNotNullParameter(destination, "destination");
        NavigationView view = viewRef.get();
        if (view == null) {
            // Removal happens lazily, on the first change after the view is gone.
            navController.removeOnDestinationChangedListener(this);
            return;
        }
        Menu menu = view.getMenu();
        Intrinsics.checkNotNullExpressionValue(menu, "view.menu");
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            Intrinsics.checkExpressionValueIsNotNull(item, "getItem(index)");
            // Unlike the bottom-bar updater, this also unchecks items that don't match; with items
            // A and B and the destination matching B, A becomes unchecked and B checked.
            item.setChecked(NavigationUI.matchDestination$navigation_ui_release(destination, item.getItemId()));
        }
    }
}
