package app.elrato.security.output;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Defers the store lookup until a() runs, so owner is resolved only at that point.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
  public final Lazy owner;

  @Override
  public Object invoke() {
    return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
  }

  public ViewModelStoreProvider(Lazy owner) {
    super(0);
    this.owner = owner;
  }
}
