/*
 * Yields the CreationExtras used to build the view model, taken from the lazily resolved owner
 * when it offers default extras.
 */
package app.elrato.security.remote;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    @Override
    public final Object invoke() {
        final ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
        final boolean hasFactory = owner instanceof HasDefaultViewModelProviderFactory;

        final HasDefaultViewModelProviderFactory factoryOwner = hasFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        final CreationExtras extras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
        // Empty extras stand in for an owner without a default factory or a null result, so the
        // caller never gets null.
        return extras != null ? extras : CreationExtras.Empty.INSTANCE;
    }

    public CreationExtrasProvider(Function0 extrasProducer, Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }
}
