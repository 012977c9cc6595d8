package app.elrato.security.alarm;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Uses the shared owner delegate, so the store matches the owner behind the extras and the
 * factory.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy $owner$delegate;

    @Override
    public Object invoke() {
        return ((ViewModelStoreOwner) $owner$delegate.getValue()).getViewModelStore();
    }

    public ViewModelStoreProvider(Lazy ownerDelegate) {
        super(0);
        $owner$delegate = ownerDelegate;
    }
}
