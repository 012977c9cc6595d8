package app.elrato.security.setting;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Supplies the view model store on demand. ownerLazy is shared with the extras and factory
 * producers, so all three use one owner.
 */
final class ViewModelStoreProvider2 extends Lambda implements Function0 {

   public final Lazy ownerLazy;

   @Override
   public Object invoke() {
     return ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
   }


   public ViewModelStoreProvider2(Lazy ownerLazy) {
      super(0);
      this.ownerLazy = ownerLazy;
   }
}
