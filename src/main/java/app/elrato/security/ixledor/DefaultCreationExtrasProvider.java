package app.elrato.security.ixledor;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class DefaultCreationExtrasProvider extends Lambda implements Function0 {
  public final Lazy ownerLazy;

  /**
   * The function argument is not kept, and only the owner lazy is used.
   */
  public DefaultCreationExtrasProvider(Function0 function0, Lazy lazy) {
    super(0);
    ownerLazy = lazy;
  }

  @Override
  public Object invoke() {
    ViewModelStoreOwner lazy;
    lazy = (ViewModelStoreOwner) ownerLazy.getValue();
    CreationExtras defaultViewModelCreationExtras;
    final boolean bl = lazy instanceof HasDefaultViewModelProviderFactory;
    HasDefaultViewModelProviderFactory haviewModelProvider;
    if (bl) {
      haviewModelProvider = (HasDefaultViewModelProviderFactory) lazy;
    } else {
      haviewModelProvider = null;
    }

    if (haviewModelProvider != null) {
      defaultViewModelCreationExtras = haviewModelProvider.getDefaultViewModelCreationExtras();
    } else {
      defaultViewModelCreationExtras = null;
    }
    if (defaultViewModelCreationExtras == null) {
      return CreationExtras.Empty.INSTANCE;
    }
    return defaultViewModelCreationExtras;
  }
}
