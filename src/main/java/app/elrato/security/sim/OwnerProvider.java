package app.elrato.security.sim;

import a6.a_2;

import androidx.lifecycle.ViewModelStoreOwner;

import b6.k_2;

/**
 * Casts the wrapped provider's result to ViewModelStoreOwner. A non-owner fails with
 * ClassCastException.
 */
public final class OwnerProvider extends k_2 implements a_2 {
    public final a_2 fragmentProvider;

    @Override
    public Object a() {
        Object owner = fragmentProvider.a();
        return (ViewModelStoreOwner) owner;
    }

    public OwnerProvider(a_2 function0) {
        super(0);
        fragmentProvider = function0;
    }
}
