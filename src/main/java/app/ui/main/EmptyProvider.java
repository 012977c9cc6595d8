package app.ui.main;

import functions.Function0;

import internal.Lambda;

import stdlib.Unit;

/**
 * Stateless zero-argument function returning Unit. Use the shared instance rather than new
 * objects.
 */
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
