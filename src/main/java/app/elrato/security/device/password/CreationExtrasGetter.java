/*
 * Supplies the CreationExtras that ViewModelLazy uses to build the ViewModel. It resolves the
 * shared owner and uses that owner's default extras when it offers a default factory, otherwise
 * CreationExtras.Empty.
 */
package app.elrato.security.device.password;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasGetter extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    @Override
    public Object invoke() {
        CreationExtras extras;
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        // Falls back to Empty in two cases: when the owner doesn't implement
        // HasDefaultViewModelProviderFactory, and when the owner's extras are null.
        return (factoryOwner == null || (extras = factoryOwner.getDefaultViewModelCreationExtras()) == null) ? CreationExtras.Empty.INSTANCE : extras;
    }

    /**
     * The first argument is accepted but never stored or used.
     */
    public CreationExtrasGetter(Function0 ignored, Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }
}
