package app.elrato.security.chirp;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the fragment itself as the owner for its view model.
public final class FragmentOwnerSupplier extends Lambda implements Function0 {
    /**
     * Returned unchanged on every invoke, so the owner the view model lookup resolves comes from
     * this fragment.
     */
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment;
    }

    public FragmentOwnerSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
