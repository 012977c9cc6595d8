package app.elrato.security.output;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns whatever the wrapped producer returns, each time it is invoked.
 */
final class OutputViewModelStoreOwnerProvider extends Lambda implements Function0 {
	public final Function0 ownerProducer;
	
	public OutputViewModelStoreOwnerProvider(final Function0 ownerProducer) {
		super(0);
		this.ownerProducer = ownerProducer;
	}
	
	@Override
	public final Object invoke() {
		return this.ownerProducer.invoke();
	}
}
