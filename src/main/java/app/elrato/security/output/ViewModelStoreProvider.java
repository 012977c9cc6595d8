package app.elrato.security.output;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Defers the store lookup until invoke() runs, so the owner is resolved only at that point.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
  public final Lazy ownerLazy;

  @Override
  public Object invoke() {
    return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
  }

  public ViewModelStoreProvider(Lazy ownerLazy) {
    super(0);
    this.ownerLazy = ownerLazy;
  }
}
