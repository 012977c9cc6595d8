package app.elrato.security.sim;

import a6.a_2;

import androidx.fragment.app.n0_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import b6.k_2;

import r5.d_2;

/**
 * Supplies creation extras for the lazy view model. The function argument is not kept.
 */
public final class CreationExtrasProvider extends k_2 implements a_2 {
    public final d_2 ownerLazy;

    @Override
    public Object a() {
        ViewModelStoreOwner owner = n0_2.a(ownerLazy);
        a1.a_2 extras = null;
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        if (factoryOwner != null) {
            extras = factoryOwner.c();
        }
        // Uses the owner's default extras when it has a default factory, otherwise a fixed
        // fallback instance.
        return extras == null ? a1.a_2.a_3.b : extras;
    }

    public CreationExtrasProvider(a_2 function0, d_2 lazy) {
        super(0);
        ownerLazy = lazy;
    }
}
