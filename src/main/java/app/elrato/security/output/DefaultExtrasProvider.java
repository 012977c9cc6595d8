package app.elrato.security.output;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class DefaultExtrasProvider extends Lambda implements Function0 {
  public final Lazy ownerLazy;

  @Override
  public Object invoke() {
    // Uses the owner's default extras when the owner provides them. If it does not, or they are
    // null, falls back to CreationExtras.Empty.INSTANCE.
    Object storeOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
    if (!(storeOwner instanceof HasDefaultViewModelProviderFactory)) {
      storeOwner = null;
    }

    HasDefaultViewModelProviderFactory factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
    CreationExtras extras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
    return extras != null ? extras : CreationExtras.Empty.INSTANCE;
  }

  public DefaultExtrasProvider(Function0 extrasProducer, Lazy ownerLazy) {
    super(0);
    this.ownerLazy = ownerLazy;
  }
}
