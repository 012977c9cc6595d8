package app.elrato.security.alarm;

import androidx.fragment.app.n0_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy $owner$delegate;

    @Override
    public Object invoke() {
        j0_2 owner = n0_2.a($owner$delegate);
        h_2 hasDefaults = owner instanceof h_2 ? (h_2) owner : null;
        CreationExtras extras = hasDefaults != null ? hasDefaults.c() : null;
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }

    public CreationExtrasProvider(Function0 extrasProducer, Lazy ownerDelegate) {
        super(0);
        $owner$delegate = ownerDelegate;
    }
}
