/*
 * Wraps an owner producer and casts its result to ViewModelStoreOwner, throwing ClassCastException
 * if the produced object is not one.
 */
package app.elrato.security.ixledor;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
  public final Function0 ownerProducer;

  public ViewModelStoreOwnerProvider(Function0 ownerProducer) {
    super(0);
    this.ownerProducer = ownerProducer;
  }

  @Override
  public Object invoke() {
    return (ViewModelStoreOwner) ownerProducer.invoke();
  }
}
