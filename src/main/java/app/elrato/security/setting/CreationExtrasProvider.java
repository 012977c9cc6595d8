/*
 * Supplies the CreationExtras that ViewModelLazy uses when the settings view model is built. It
 * reads the owner from the lazy shared with the store and factory producers. If that owner
 * implements HasDefaultViewModelProviderFactory, its default extras are returned; otherwise the
 * result is CreationExtras.Empty.
 */
package app.elrato.security.setting;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    /**
     * extrasProducer is never stored or called. Extras come only from the owner.
     */
    public CreationExtrasProvider(Function0 extrasProducer, Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = (HasDefaultViewModelProviderFactory) (
                (owner instanceof HasDefaultViewModelProviderFactory) ? owner : null);

        CreationExtras extras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
        // An owner without the interface, or one returning null, yields empty extras instead of
        // null.
        if (extras == null) {
            extras = CreationExtras.Empty.INSTANCE;
        }
        return extras;
    }
}
