package app.elrato.security.call;

import a6.a_2;

import androidx.fragment.app.n0_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.j0_2;

import b6.k_2;

import r5.d_2;

public final class DefaultCreationExtrasProvider extends k_2 implements a_2 {
    public final d_2 storeOwner;

    /**
     * extrasProducer is ignored. The extras always come from the store owner.
     */
    public DefaultCreationExtrasProvider(a_2 extrasProducer, d_2 lazy) {
        super(0);
        this.storeOwner = lazy;
    }

    @Override
    public Object a() {
        // Uses the owner's c() when the owner is an h_2 and c() is non-null. Otherwise it falls
        // back to a1.a_2.a_3.b.
        j0_2 owner = n0_2.a(this.storeOwner);
        h_2 defaults = owner instanceof h_2 ? (h_2) owner : null;
        a1.a_2 extras = defaults != null ? defaults.c() : null;
        return extras == null ? a1.a_2.a_3.b : extras;
    }
}
