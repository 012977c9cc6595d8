/*
 * Picks the ViewModelProvider.Factory for a lazily resolved owner. It uses the owner's default
 * factory when the owner provides one, and otherwise the fragment's own default factory.
 */
package app.elrato.security.output;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
  public final Fragment fragment;
  public final Lazy ownerLazy;

  @Override
  public Object invoke() {
    Object storeOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
    // An owner without a default factory is treated as null, so control falls through to the
    // fragment.
    if (!(storeOwner instanceof HasDefaultViewModelProviderFactory)) {
      storeOwner = null;
    }

    HasDefaultViewModelProviderFactory factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
    ViewModelProvider.Factory factory;
    if (factoryOwner != null) {
      factory = factoryOwner.getDefaultViewModelProviderFactory();
      if (factory != null) {
        return factory;
      }
    }

    factory = this.fragment.getDefaultViewModelProviderFactory();
    // Throws if the fragment returns no factory, instead of handing null to the view model lazy.
    Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
    return factory;
  }

  public ViewModelFactoryProvider(Fragment fragment, Lazy ownerLazy) {
    super(0);
    this.fragment = fragment;
    this.ownerLazy = ownerLazy;
  }
}
