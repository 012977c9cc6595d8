/*
 * Picks the ViewModelProvider.Factory for ViewModelLazy: the resolved owner's default factory if
 * the owner provides one, otherwise the fragment's own default factory.
 */
package app.elrato.security.ixledor;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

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
    ViewModelStoreOwner owner;
    owner = (ViewModelStoreOwner) ownerLazy.getValue();
    HasDefaultViewModelProviderFactory factoryOwner;
    // With the fragment itself as the owner, which AndroidX fragments are, this branch is taken
    // and the owner's factory is used.
    if (owner instanceof HasDefaultViewModelProviderFactory) {
      factoryOwner = (HasDefaultViewModelProviderFactory) owner;
    } else {
      factoryOwner = null;
    }

    ViewModelProvider.Factory factory;
    if (factoryOwner != null) {
      factory = factoryOwner.getDefaultViewModelProviderFactory();
    } else {
      factory = null;
    }
    // The fragment's factory is the fallback for an owner that has no default factory or returns
    // null from it.
    if (factory == null) {
      factory = fragment.getDefaultViewModelProviderFactory();
    }
    // The label only names the expression for Kotlin's null-check failure message; a null factory
    // throws here.
    Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
    return factory;
  }
}
