package app.elrato.security.call;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

/**
 * Returns the wrapped supplier's result cast to ViewModelStoreOwner. Any other type fails here with
 * ClassCastException.
 */
public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 provider;

    public ViewModelStoreOwnerProvider(Function0 provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public Object invoke() {
        return (ViewModelStoreOwner) this.provider.invoke();
    }
}
