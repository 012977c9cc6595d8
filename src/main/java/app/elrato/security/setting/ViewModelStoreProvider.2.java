package app.elrato.security.setting;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the view model store on demand. ownerLazy is shared with the extras and factory
 * producers, so all three use one owner.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {

   public final Lazy ownerLazy;

   @Override
   public Object invoke() {
     return androidx.appcompat.widget.a_2.c(ownerLazy, "owner.viewModelStore");
   }


   public ViewModelStoreProvider(Lazy ownerLazy) {
      super(0);
      this.ownerLazy = ownerLazy;
   }
}
