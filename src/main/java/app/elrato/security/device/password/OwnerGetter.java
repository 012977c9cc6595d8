/*
 * Wraps another producer and casts its result to ViewModelStoreOwner. A producer that returns
 * anything else fails with ClassCastException the first time the lazy owner is read.
 */
package app.elrato.security.device.password;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerGetter extends Lambda implements Function0 {
    public final Function0 getter;

    @Override
    public Object invoke() {
        return (ViewModelStoreOwner) getter.invoke();
    }

    public OwnerGetter(Function0 getter) {
        super(0);
        this.getter = getter;
    }
}
