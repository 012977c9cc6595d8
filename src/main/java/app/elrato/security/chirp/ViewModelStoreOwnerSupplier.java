/*
 * Lets a lazy call the owner supplier: each invoke just forwards to it, and the lazy caches
 * whatever owner comes back.
 */
package app.elrato.security.chirp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerSupplier extends Lambda implements Function0 {
    public final Function0 supplier;

    @Override
    public Object invoke() {
        return this.supplier.invoke();
    }

    public ViewModelStoreOwnerSupplier(Function0 supplier) {
        super(0);
        this.supplier = supplier;
    }
}
