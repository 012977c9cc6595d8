/*
 * Casts the wrapped producer's result to ViewModelStoreOwner, so a lazy built on it yields the
 * owner. A result that is not an owner throws ClassCastException.
 */
package app.elrato.security.sim;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {
    public final Function0 fragmentProvider;

    @Override
    public Object invoke() {
        return (ViewModelStoreOwner) fragmentProvider.invoke();
    }

    public OwnerProvider(Function0 fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }
}
