/*
 * Supplies the view model factory for SettingsFragment's ViewModelLazy. On invoke it resolves the
 * shared owner from ownerLazy and returns that owner's default factory when it offers one,
 * otherwise the fragment's own default factory.
 */
package app.elrato.security.setting;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {

   public final Fragment fragment;

   public final Lazy ownerLazy;

   @Override
   public Object invoke() {
      ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
      HasDefaultViewModelProviderFactory factoryOwner =null;
      // An owner that does not implement HasDefaultViewModelProviderFactory leaves factoryOwner
      // null, so the fragment's factory is used; the fallback also covers a null factory from the
      // owner.
      if (owner instanceof HasDefaultViewModelProviderFactory){
           factoryOwner = (HasDefaultViewModelProviderFactory) owner;
      }
      ViewModelProvider.Factory factory = null;
      if( factoryOwner != null ){
         factory = factoryOwner.getDefaultViewModelProviderFactory();
      }
      if( factory == null )
           factory =  fragment.getDefaultViewModelProviderFactory();

      Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
      return factory;
   }


   public ViewModelFactoryProvider(Fragment fragment, Lazy ownerLazy) {
      super(0);
      this.fragment = fragment;
      this.ownerLazy = ownerLazy;
   }
}
