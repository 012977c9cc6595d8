package app.nav;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Set;

import r0.c_2;

public final class NavigationConfig {
    public final Set<Integer> topLevelDestinations;
    public final c_2 openableLayout;
    public final OpenableCallback topLevelCallback;

    /**
     * Stores the three values as given, without copying or null checks. The marker argument is
     * ignored.
     */
    public NavigationConfig(
            Set<Integer> topLevelDestinations,
            c_2 openableLayout,
            OpenableCallback topLevelCallback,
            DefaultConstructorMarker marker
    ) {
        this.topLevelDestinations = topLevelDestinations;
        this.openableLayout = openableLayout;
        this.topLevelCallback = topLevelCallback;
    }

    public interface OpenableCallback {
        boolean onNavigateUp();
    }
}
