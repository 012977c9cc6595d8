/*
 * Returns the fragment it was built with, as the first supplier in the owner chain that
 * ViewModelStoreOwnerProvider casts to ViewModelStoreOwner.
 */
package app.elrato.security.call;

import kotlin.jvm.functions.Function0;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment;
    }
}
