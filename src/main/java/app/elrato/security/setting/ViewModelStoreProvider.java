package app.elrato.security.setting;

import functions.Function0;

import internal.Lambda;

import lazy.Lazy;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    public ViewModelStoreProvider(Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    /**
     * Reads the store through the same lazy owner that the extras and factory producers use.
     */
    @Override
    public Object invoke() {
        return androidx.appcompat.widget.a_2.c(lazyOwner, "owner.viewModelStore");
    }
}
