package app.elrato.security.output;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

/**
 * Returns what the wrapped producer returns, each time it is invoked.
 */
public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
  public final Function0 ownerProducer;

  @Override
  public Object invoke() {
    // A value that is not a ViewModelStoreOwner fails here with ClassCastException.
    return (ViewModelStoreOwner) this.ownerProducer.invoke();
  }

  public ViewModelStoreOwnerProvider(Function0 ownerProducer) {
    super(0);
    this.ownerProducer = ownerProducer;
  }
}
