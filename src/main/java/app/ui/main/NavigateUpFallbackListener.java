/*
 * Wraps MainActivity.NavigateUpFallback as the listener that AppBarConfiguration consults when
 * navigating up finds no parent destination, and always reports the event as unhandled. Its
 * delegate is fixed to that object, so all instances behave alike.
 */
package app.ui.main;

import app.elrato.security.main.MainActivity;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionAdapter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Function;

/**
 * Equality and hash come only from getFunctionDelegate, so two adapters over the same function compare equal.
 * The constructor argument is ignored.
 */
public final class NavigateUpFallbackListener implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    @Override
    public final boolean onNavigateUp() {
        // Never handles navigate-up itself, so the default handling continues.
        return Boolean.FALSE;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality holds for any navigate-up listener adapter whose delegate is that same
        // NavigateUpFallback object, including every instance of this class.
        return other instanceof AppBarConfiguration.OnNavigateUpListener && other instanceof FunctionAdapter && Intrinsics.areEqual(MainActivity.NavigateUpFallback.INSTANCE, ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return MainActivity.NavigateUpFallback.INSTANCE.hashCode();
    }

    public NavigateUpFallbackListener(Function0 function) {}

    @Override
    public final Function<?> getFunctionDelegate() {
        return MainActivity.NavigateUpFallback.INSTANCE;
    }
}
