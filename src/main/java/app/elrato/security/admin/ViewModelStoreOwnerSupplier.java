/*
 * Wraps another Function0 and casts its result to ViewModelStoreOwner, so a producer returning
 * anything else fails with ClassCastException when the lazy is first read.
 */
package app.elrato.security.admin;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerSupplier extends Lambda implements Function0 {
    public final Function0 producer;

    @Override
    public Object invoke() {
        return (ViewModelStoreOwner) this.producer.invoke();
    }

    public ViewModelStoreOwnerSupplier(Function0 producer) {
        super(0);
        this.producer = producer;
    }
}
