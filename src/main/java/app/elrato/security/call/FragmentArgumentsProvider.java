package app.elrato.security.call;

import a6.a_2;

import android.os.Bundle;
import android.support.v4.media.b_2;

import androidx.fragment.app.n;

import b6.k_2;

/**
 * Supplies the fragment's arguments bundle from field i. If that bundle is null, it throws
 * IllegalStateException naming the fragment.
 */
public final class FragmentArgumentsProvider extends k_2 implements a_2 {
    public final n fragment;

    public FragmentArgumentsProvider(n fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        n fragment = this.fragment;
        Bundle bundle = fragment.i;
        if (bundle != null) {
            return bundle;
        }
        throw new IllegalStateException(b_2.a("Fragment ").append(fragment).append(" has null arguments").toString());
    }
}
