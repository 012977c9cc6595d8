package app.elrato.security.setting;

import kotlin.jvm.functions.Function0;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

/**
 * Supplies creation extras for ViewModelLazy. It falls back to CreationExtras.Empty when the owner
 * has no default extras or returns null, so the lazy never receives null.
 */
final class CreationExtrasProvider2 extends Lambda implements Function0 {

   public final Lazy ownerLazy;

   @Override
   public Object invoke() {
      ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
      CreationExtras exits=null;
     // Only owners that implement HasDefaultViewModelProviderFactory can supply default extras.
     // Any other owner gets the empty extras.
     if( owner instanceof HasDefaultViewModelProviderFactory ){
         exits=((HasDefaultViewModelProviderFactory)owner).getDefaultViewModelCreationExtras();
     }
     return exits==null? CreationExtras.Empty.INSTANCE:exits;
   }


   public CreationExtrasProvider2(Function0 extrasProducer, Lazy ownerLazy) {
      super(0);
      this.ownerLazy = ownerLazy;
   }
}
