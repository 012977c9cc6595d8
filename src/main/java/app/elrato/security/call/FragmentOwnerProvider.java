package app.elrato.security.call;

import a6.a_2;

import androidx.fragment.app.n;

import b6.k_2;

/**
 * Supplier that always returns the wrapped fragment. It is the root of the view model's owner
 * chain.
 */
public final class FragmentOwnerProvider extends k_2 implements a_2 {
    public final n fragment;

    public FragmentOwnerProvider(n fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        return this.fragment;
    }
}
