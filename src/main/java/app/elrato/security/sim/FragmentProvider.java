package app.elrato.security.sim;

import a6.a_2;

import androidx.fragment.app.Fragment;

import b6.k_2;

/**
 * Supplies the fragment as the source for the view model owner.
 */
public final class FragmentProvider extends k_2 implements a_2 {
    public final Fragment fragment;

    @Override
    public Object a() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
