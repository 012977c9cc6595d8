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
    lazy = (ViewModelStoreOwner) ownerLazy.getValue();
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
