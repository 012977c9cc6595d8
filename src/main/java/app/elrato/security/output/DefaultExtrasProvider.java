package app.elrato.security.output;

import a6.a_2;

import androidx.fragment.app.n0_2;
import androidx.lifecycle.h_2;

import b6.k_2;

import r5.d_2;

public final class DefaultExtrasProvider extends k_2 implements a_2 {
  public final d_2 owner;

  @Override
  public Object a() {
    // Uses the owner's default extras when the owner provides them. If it does not, or they are
    // null, falls back to a1.a_2.a_3.b.
    Object storeOwner = n0_2.a(this.owner);
    if (!(storeOwner instanceof h_2)) {
      storeOwner = null;
    }

    h_2 hasExtras = (h_2) storeOwner;
    a1.a_2 defaultExtras = hasExtras != null ? hasExtras.c() : null;
    return defaultExtras != null ? defaultExtras : a1.a_2.a_3.b;
  }

  public DefaultExtrasProvider(a_2 defaultProvider, d_2 owner) {
    super(0);
    this.owner = owner;
  }
}
