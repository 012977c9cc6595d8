package app.elrato.security.output;

import a6.a_2;

import a7.v_2;

import androidx.fragment.app.n;
import androidx.fragment.app.n0_2;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.h_2;

import b6.k_2;

import r5.d_2;

public final class ViewModelFactoryProvider extends k_2 implements a_2 {
  public final n fragment;
  public final d_2 owner;

  @Override
  public Object a() {
    // The owner's default factory takes priority. If the owner has no default factory, or that
    // factory is null, the fragment's own factory is used instead. Changing this order changes
    // which factory builds the view model.
    Object storeOwner = n0_2.a(this.owner);
    if (!(storeOwner instanceof h_2)) {
      storeOwner = null;
    }

    h_2 hasDefaultViewModelProviderFactory = (h_2) storeOwner;
    h0_2.b_2 factory;
    if (hasDefaultViewModelProviderFactory != null) {
      factory = hasDefaultViewModelProviderFactory.A();
      if (factory != null) {
        return factory;
      }
    }

    factory = this.fragment.A();
    v_2.d(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
    return factory;
  }

  public ViewModelFactoryProvider(n fragment, d_2 owner) {
    super(0);
    this.fragment = fragment;
    this.owner = owner;
  }
}
