package app.ui.main;

import app.elrato.security.main.MainActivity$a;

import app.nav.NavigationConfig;

import functions.Function0;

import internal.FunctionAdapter;

import jvm.Intrinsics;

import stdlib.Function;

/**
 * Equality and hash come only from getKey, so two adapters over the same function compare equal.
 * The constructor argument is ignored.
 */
public final class ActivityKey implements NavigationConfig.OpenableCallback, FunctionAdapter {
    @Override
    public final boolean onNavigateUp() {
        // Never handles navigate-up itself, so the default handling continues.
        return Boolean.FALSE;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof NavigationConfig.OpenableCallback && other instanceof FunctionAdapter && Intrinsics.areEqual(MainActivity$app.receiver.INSTANCE, ((FunctionAdapter) other).getKey());
    }

    @Override
    public final int hashCode() {
        return MainActivity$app.receiver.INSTANCE.hashCode();
    }

    public ActivityKey(Function0 function) {}

    @Override
    public final Function<?> getKey() {
        return MainActivity$app.receiver.INSTANCE;
    }
}
