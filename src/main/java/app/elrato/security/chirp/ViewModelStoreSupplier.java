package app.elrato.security.chirp;

import androidx.appcompat.widget.a_2;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Store producer for ViewModelLazy. It reads the shared owner Lazy only when invoked, never at
 * construction.
 */
public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Lazy owner;

    @Override
    public Object invoke() {
        return a_2.c(this.owner, "owner.viewModelStore");
    }

    public ViewModelStoreSupplier(Lazy owner) {
        super(0);
        this.owner = owner;
    }
}
