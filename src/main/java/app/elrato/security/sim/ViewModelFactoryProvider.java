package app.elrato.security.sim;

import a6.a_2;

import a7.v_2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.n0_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import b6.k_2;

import r5.d_2;

/**
 * Picks the view model factory.
 */
public final class ViewModelFactoryProvider extends k_2 implements a_2 {
    public final Fragment fragment;
    public final d_2 ownerLazy;

    @Override
    public Object a() {
        ViewModelStoreOwner owner = n0_2.a(ownerLazy);
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
            // The owner's default factory is preferred when the owner has one and it is non-null.
            factory = factoryOwner.A();
            if (factory != null) {
                return factory;
            }
        }
        // Otherwise the factory comes from the fragment itself.
        factory = fragment.A();
        v_2.d(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }

    public ViewModelFactoryProvider(Fragment fragment, d_2 lazy) {
        super(0);
        this.fragment = fragment;
        ownerLazy = lazy;
    }
}
