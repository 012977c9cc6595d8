package app.elrato.security.call;

import a6.a_2;

import a7.v_2;

import androidx.fragment.app.n;
import androidx.fragment.app.n0_2;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.j0_2;

import b6.k_2;

import r5.d_2;

public final class DefaultViewModelFactoryProvider extends k_2 implements a_2 {
    public final n fragment;
    public final d_2 storeOwner;

    public DefaultViewModelFactoryProvider(n fragment, d_2 lazy) {
        super(0);
        this.fragment = fragment;
        this.storeOwner = lazy;
    }

    @Override
    public Object a() {
        // Prefers the owner's A() when the owner is an h_2 and A() returns non-null. Otherwise it
        // falls back to the fragment's own A(), so a factory is always returned.
        j0_2 owner = n0_2.a(this.storeOwner);
        h_2 defaults = owner instanceof h_2 ? (h_2) owner : null;
        h0_2.b_2 factory = defaults != null ? defaults.A() : null;
        if (factory == null) {
            factory = this.fragment.A();
        }
        v_2.d(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }
}
