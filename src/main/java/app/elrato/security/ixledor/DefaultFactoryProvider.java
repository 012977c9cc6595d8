package app.elrato.security.ixledor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.n0_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import checks.Intrinsics;

import core.Lazy;

import functions.Function0;

import internal.Lambda;

public final class DefaultFactoryProvider extends Lambda implements Function0 {
  public final Fragment $this_viewModels;
  public final Lazy ownerLazy;

  public DefaultFactoryProvider(Fragment fragment, Lazy lazy) {
    super(0);
    $this_viewModels = fragment;
    ownerLazy = lazy;
  }

  @Override
  public Object invoke() {
    ViewModelStoreOwner lazy;
    lazy = n0_2.a(ownerLazy);
    HasDefaultViewModelProviderFactory haviewModelProvider;
    if (lazy instanceof HasDefaultViewModelProviderFactory) {
      haviewModelProvider = (HasDefaultViewModelProviderFactory) lazy;
    } else {
      haviewModelProvider = null;
    }

    ViewModelProvider.Factory factory;
    if (haviewModelProvider != null) {
      factory = haviewModelProvider.getDefaultViewModelProviderFactory();
    } else {
      factory = null;
    }
    if (factory == null) {
      factory = $this_viewModels.getDefaultViewModelProviderFactory();
    }
    Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
    return factory;
  }
}
