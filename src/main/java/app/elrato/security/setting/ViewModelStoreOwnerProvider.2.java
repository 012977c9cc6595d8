package app.elrato.security.setting;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

/**
 * Wraps an owner producer and casts its result to ViewModelStoreOwner. A producer returning
 * anything else throws ClassCastException.
 */
final class ViewModelStoreOwnerProvider2 extends Lambda implements Function0 {

   public final Function0 ownerProducer;


   @Override
   public Object invoke() {
      return (ViewModelStoreOwner) this.ownerProducer.invoke();
   }


   public ViewModelStoreOwnerProvider2(Function0 ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
   }

}
