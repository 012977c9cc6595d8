/*
 * Supplies the CreationExtras that ViewModelLazy hands to the factory when the view model is first
 * built. It reads them from the owner held in a lazy that the store and factory providers share.
 */
package app.elrato.security.output;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
	public final Lazy ownerLazy;
	
	public CreationExtrasProvider(final Function0 extrasProducer, final Lazy ownerLazy) {
		super(0);
		this.ownerLazy = ownerLazy;
	}
	
	@Override
	public final Object invoke() {
		// Falls back to CreationExtras.Empty when the owner has no default factory or returns no
		// extras, so invoke never returns null.
		final ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
		final boolean hasFactory = owner instanceof HasDefaultViewModelProviderFactory;
		CreationExtras extras = null;
		HasDefaultViewModelProviderFactory factoryOwner;
		if (hasFactory) {
			factoryOwner = (HasDefaultViewModelProviderFactory)owner;
		}
		else {
			factoryOwner = null;
		}
		if (factoryOwner != null) {
			extras = factoryOwner.getDefaultViewModelCreationExtras();
		}
		if (extras == null) {
			return CreationExtras.Empty.INSTANCE;
		}
		return extras;
	}
}
