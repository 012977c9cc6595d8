package app.elrato.security.call;

import a6.a_2;

import androidx.lifecycle.j0_2;

import b6.k_2;

/**
 * Returns the wrapped supplier's result cast to j0_2. Any other type fails here with
 * ClassCastException.
 */
public final class ViewModelStoreOwnerProvider extends k_2 implements a_2 {
    public final a_2 provider;

    public ViewModelStoreOwnerProvider(a_2 provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public Object a() {
        return (j0_2) this.provider.a();
    }
}
