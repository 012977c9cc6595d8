/*
 * Wraps a fragment in a no-argument Kotlin function whose invoke returns that same fragment;
 * SettingsFragment uses it as the producer of its view model owner.
 */
package app.elrato.security.setting;

import kotlin.jvm.functions.Function0;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda implements Function0 {

   public final Fragment fragment;

   @Override
   public Object invoke() {
      return this.fragment;
   }


   public FragmentOwnerProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
