package app.elrato.security.output;

import a6.a_2;

import androidx.lifecycle.ViewModelStoreOwner;

import b6.k_2;

public final class ViewModelStoreOwnerProvider extends k_2 implements a_2 {
  public final a_2 provider;

  @Override
  public Object a() {
    // A value that is not a ViewModelStoreOwner fails here with ClassCastException.
    return (ViewModelStoreOwner) this.provider.a();
  }

  public ViewModelStoreOwnerProvider(a_2 provider) {
    super(0);
    this.provider = provider;
  }
}
