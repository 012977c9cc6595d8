package app.elrato.security.output;

import a6.a_2;

import b6.k_2;

import r5.d_2;

/**
 * Defers the store lookup until a() runs, so owner is resolved only at that point.
 */
public final class ViewModelStoreProvider extends k_2 implements a_2 {
  public final d_2 owner;

  @Override
  public Object a() {
    return androidx.appcompat.widget.a_2.c(this.owner, "owner.viewModelStore");
  }

  public ViewModelStoreProvider(d_2 owner) {
    super(0);
    this.owner = owner;
  }
}
