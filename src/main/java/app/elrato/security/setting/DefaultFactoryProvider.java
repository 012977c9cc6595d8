/*
 * Chooses the ViewModelProvider.Factory used for the settings view model. It resolves the shared
 * owner and takes that owner's default factory when it offers one; otherwise it uses the
 * fragment's own default factory.
 */
package app.elrato.security.setting;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class DefaultFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy ownerLazy;

    public DefaultFactoryProvider(Fragment fragment, Lazy ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();

        HasDefaultViewModelProviderFactory factoryOwner = (HasDefaultViewModelProviderFactory) ((owner instanceof HasDefaultViewModelProviderFactory) ? owner : null);
        ViewModelProvider.Factory defaultFactory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
        // The fragment fallback covers an owner that lacks the interface or returns a null
        // factory.
        if (defaultFactory == null) {
            defaultFactory = fragment.getDefaultViewModelProviderFactory();
        }

        return defaultFactory;
    }
}
