package app.elrato.security.sim;

import a6.a_2;

import b6.k_2;

import r5.d_2;

/**
 * Supplies the view model store of the owner held by the lazy.
 */
public final class ViewModelStoreProvider extends k_2 implements a_2 {
    public final d_2 ownerLazy;

    @Override
    public Object a() {
        return androidx.appcompat.widget.a_2.c(this.ownerLazy, "owner.viewModelStore");
    }

    public ViewModelStoreProvider(d_2 lazy) {
        super(0);
        ownerLazy = lazy;
    }
}
