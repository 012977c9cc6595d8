/*
 * Chooses the ViewModelProvider.Factory for the lazily created view model: the owner's default
 * factory when the owner has one, otherwise the fragment's own default factory.
 */
package app.elrato.security.remote;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
	public final Fragment fragment;
	public final Lazy ownerLazy;
	
	public ViewModelFactoryProvider(final Fragment fragment, final Lazy ownerLazy) {
		super(0);
		this.fragment = fragment;
		this.ownerLazy = ownerLazy;
	}
	
	@Override
	public final Object invoke() {
		// Resolves the same lazy that the store and extras providers use, so the owner is produced
		// only once.
		final ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
		HasDefaultViewModelProviderFactory factoryOwner;
		if (owner instanceof HasDefaultViewModelProviderFactory) {
			factoryOwner = (HasDefaultViewModelProviderFactory)owner;
		}
		else {
			factoryOwner = null;
		}
		if (factoryOwner != null) {
			final ViewModelProvider.Factory factory = factoryOwner.getDefaultViewModelProviderFactory();
			if (factory != null) {
				return factory;
			}
		}
		// Reached when the owner lacks a default factory or returns null; when RemoteFragment is
		// its own owner, both paths give the same factory.
		final ViewModelProvider.Factory factory = this.fragment.getDefaultViewModelProviderFactory();
		Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
		return factory;
	}
}
