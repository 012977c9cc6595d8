/*
 * Produces the CreationExtras that ViewModelLazy needs: it asks the lazily resolved owner for its
 * default creation extras when the owner implements HasDefaultViewModelProviderFactory, and falls
 * back to CreationExtras.Empty otherwise.
 */
package app.elrato.security.admin;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class CreationExtrasSupplier extends Lambda implements Function0 {

    public final Lazy ownerLazy;

    @Override
    public Object invoke() {
        HasDefaultViewModelProviderFactory factoryOwner;
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }

        CreationExtras extras;
        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        } else {
            extras = null;
        }
        // A null result from the owner also falls back to Empty, so invoke never returns null.
        return extras != null ? extras : CreationExtras.Empty.INSTANCE;
    }

    public CreationExtrasSupplier(Function0 extrasProducer, Lazy ownerLazy) {

        super(0);
        this.ownerLazy = ownerLazy;
    }
}
