package app.elrato.security.ixledor;

import core.Lazy;

import functions.Function0;

import internal.Lambda;

/**
 * Holds the owner lazy rather than the owner, so nothing is resolved until ViewModelLazy asks for
 * the store.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
  public final Lazy ownerLazy;

  public ViewModelStoreProvider(Lazy lazy) {
    super(0);
    ownerLazy = lazy;
  }

  @Override
  public Object invoke() {
    return androidx.appcompat.widget.a_2.c(ownerLazy, "owner.viewModelStore");
  }
}
