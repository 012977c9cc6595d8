package app.elrato.security.alarm;

import androidx.lifecycle.j0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards to the owner producer; an owner of any other type fails the cast.
 */
public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 $ownerProducer;

    @Override
    public Object invoke() {
        return (j0_2) $ownerProducer.invoke();
    }

    public ViewModelStoreOwnerProvider(Function0 ownerProducer) {
        super(0);
        $ownerProducer = ownerProducer;
    }
}
