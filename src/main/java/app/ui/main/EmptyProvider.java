/*
 * No-op zero-argument Kotlin function that returns Unit. Its shared instance serves as an empty
 * callback, for example for requestAppPass.
 */
package app.ui.main;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class EmptyProvider extends Lambda implements Function0 {
    public static final EmptyProvider instance = new EmptyProvider();

    public EmptyProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
