/*
 * Returns the fragment it was built with, so ViewModelStoreOwnerProvider uses that fragment itself
 * as the view model's owner.
 */
package app.elrato.security.device.password;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {

    public final Fragment fragment;

    public OwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return this.fragment;
    }
}
