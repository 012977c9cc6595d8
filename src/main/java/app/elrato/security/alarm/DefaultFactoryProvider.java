package app.elrato.security.alarm;

import androidx.fragment.app.n;
import androidx.fragment.app.n0_2;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.j0_2;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryProvider extends Lambda implements Function0 {
    public final n $this_viewModels;
    public final Lazy $owner$delegate;

    @Override
    public Object invoke() {
        j0_2 owner = n0_2.a($owner$delegate);
        h_2 hasDefaults = owner instanceof h_2 ? (h_2) owner : null;
        h0_2.b_2 factory = hasDefaults != null ? hasDefaults.A() : null;
        if (factory == null) {
            factory = $this_viewModels.A();
        }
        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }

    public DefaultFactoryProvider(n fragment, Lazy ownerDelegate) {
        super(0);
        $this_viewModels = fragment;
        $owner$delegate = ownerDelegate;
    }
}
