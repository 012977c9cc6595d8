/*
 * Immutable holder for navigation setup: the destination ids treated as top level, an optional
 * Openable container, and a callback for up navigation.
 */
package app.nav;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Set;

import androidx.customview.widget.Openable;

public final class NavigationConfig {
    public final Set<Integer> topLevelDestinations;
    public final Openable openableLayout;
    public final OpenableCallback topLevelCallback;

    /**
     * The marker argument is ignored; it only gives this constructor a distinct signature.
     */
    public NavigationConfig(
            Set<Integer> topLevelDestinations,
            Openable openableLayout,
            OpenableCallback topLevelCallback,
            DefaultConstructorMarker marker
    ) {
        this.topLevelDestinations = topLevelDestinations;
        this.openableLayout = openableLayout;
        this.topLevelCallback = topLevelCallback;
    }

    public interface OpenableCallback {
        /**
         * Returns whether the callback handled the up navigation itself.
         */
        boolean onNavigateUp();
    }
}
