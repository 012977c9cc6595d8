/*
 * Chooses the ViewModelProvider.Factory for ViewModelLazy. It uses the owner's default factory
 * when the owner offers one, and otherwise the fragment's own default factory.
 */
package app.elrato.security.device.password;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FactoryGetter extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy ownerLazy;

    @Override
    public Object invoke() {
        // Reading ownerLazy here resolves the owner on first use. The store getter and the extras
        // getter share this same resolved owner.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
        // A null factory occurs either when the owner lacks HasDefaultViewModelProviderFactory or
        // when its factory is null, and both cases fall back to the fragment.
        if (factory == null) {
            factory = fragment.getDefaultViewModelProviderFactory();
        }
        // If neither source gives a factory, Intrinsics throws with this message.
        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie…tViewModelProviderFactory");
        return factory;
    }

    public FactoryGetter(Fragment fragment, Lazy ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }
}
