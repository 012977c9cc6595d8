package app.elrato.security.output;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class DefaultExtrasProvider extends Lambda implements Function0 {
  public final Lazy owner;

  @Override
  public Object invoke() {
    // Uses the owner's default extras when the owner provides them. If it does not, or they are
    // null, falls back to CreationExtras.Empty.INSTANCE.
    Object storeOwner = (ViewModelStoreOwner) this.owner.getValue();
    if (!(storeOwner instanceof HasDefaultViewModelProviderFactory)) {
      storeOwner = null;
    }

    HasDefaultViewModelProviderFactory hasExtras = (HasDefaultViewModelProviderFactory) storeOwner;
    CreationExtras defaultExtras = hasExtras != null ? hasExtras.getDefaultViewModelCreationExtras() : null;
    return defaultExtras != null ? defaultExtras : CreationExtras.Empty.INSTANCE;
  }

  public DefaultExtrasProvider(Function0 defaultProvider, Lazy owner) {
    super(0);
    this.owner = owner;
  }
}
