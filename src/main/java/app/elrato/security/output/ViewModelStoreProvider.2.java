package app.elrato.security.output;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the view model store of the owner in ownerLazy. The owner is resolved only when this is
 * invoked.
 */
final class OutputViewModelStoreProvider extends Lambda implements Function0 {
	public final Lazy ownerLazy;
	
	public OutputViewModelStoreProvider(final Lazy ownerLazy) {
		super(0);
		this.ownerLazy = ownerLazy;
	}
	
	@Override
	public final Object invoke() {
		return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
	}
}
