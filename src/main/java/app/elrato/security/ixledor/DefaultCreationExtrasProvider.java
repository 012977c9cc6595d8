/*
 * Supplies CreationExtras for ViewModelLazy: the owner's default creation extras when the owner
 * implements HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty.
 */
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
   * The extrasProducer parameter is not stored; only ownerLazy decides the result.
   */
  public DefaultCreationExtrasProvider(Function0 extrasProducer, Lazy ownerLazy) {
    super(0);
    this.ownerLazy = ownerLazy;
  }

  @Override
  public Object invoke() {
    ViewModelStoreOwner owner;
    owner = (ViewModelStoreOwner) ownerLazy.getValue();
    CreationExtras extras;
    final boolean hasFactory = owner instanceof HasDefaultViewModelProviderFactory;
    HasDefaultViewModelProviderFactory factoryOwner;
    if (hasFactory) {
      factoryOwner = (HasDefaultViewModelProviderFactory) owner;
    } else {
      factoryOwner = null;
    }

    if (factoryOwner != null) {
      extras = factoryOwner.getDefaultViewModelCreationExtras();
    } else {
      extras = null;
    }
    // Example: an owner that does not implement the interface leaves extras null here, so Empty is
    // returned.
    if (extras == null) {
      return CreationExtras.Empty.INSTANCE;
    }
    return extras;
  }
}
