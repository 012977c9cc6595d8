package app.elrato.security.call;

import a6.a_2;

import b6.k_2;

import r5.d_2;

/**
 * Supplies the view model store taken from storeOwner, which the view model delegate in
 * RemoteCallDialogFragment uses.
 */
public final class ViewModelStoreProvider extends k_2 implements a_2 {
    public final d_2 storeOwner;

    public ViewModelStoreProvider(d_2 lazy) {
        super(0);
        this.storeOwner = lazy;
    }

    @Override
    public Object a() {
        return androidx.appcompat.widget.a_2.c(this.storeOwner, "owner.viewModelStore");
    }
}
