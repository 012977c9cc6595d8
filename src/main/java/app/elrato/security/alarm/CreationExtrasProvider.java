/*
 * Supplies the CreationExtras for the fragment's ViewModelLazy: it takes the owner from the shared
 * lazy and uses that owner's default extras when it offers them, otherwise the empty extras.
 */
package app.elrato.security.alarm;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    @Override
    public Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        CreationExtras extras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
        // Never returns null; the empty instance covers owners without defaults.
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }

    public CreationExtrasProvider(Function0 extrasProducer, Lazy ownerLazy) {
        // Arity 0 matches Function0.
        super(0);
        this.ownerLazy = ownerLazy;
    }
}
