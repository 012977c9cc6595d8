/*
 * Defers a delete-and-update DAO call until it is invoked with a Continuation, so the call can be
 * passed wherever a Function1 is expected. The target, deviceId and list are captured at
 * construction and read on every invoke.
 */
package remote.data;

import java.util.List;
import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import r2.ZoneDao;
import r2.ZoneDaoImpl;

/**
 * Two DAO calls in one class, chosen by kind: 0 runs the RemoteDaoImpl call, any other value the
 * ZoneDaoImpl one. target must match kind, or the cast throws.
 */
public final class DispatchingFunction implements Function1 {
    public final Object target;
    public final long deviceId;
    public final List list;
    public final int kind;

    public DispatchingFunction(Object target, long deviceId, List list, int kind) {
        this.kind = kind;
        this.target = target;
        this.deviceId = deviceId;
        this.list = list;
    }

    /**
     * input must be the Continuation, and the DAO default method's return value is passed back
     * unchanged, including any suspension marker.
     */
    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0: {
                RemoteDaoImpl target = (RemoteDaoImpl) this.target;
                Continuation continuation = (Continuation) input;
                // Throws NullPointerException at once if target is null, before the DAO is
                // reached.
                Objects.requireNonNull(target);
                return RemoteDao.DefaultImpls.deleteAndUpdate(target, this.deviceId, this.list, continuation);
            }
            default: {
                ZoneDaoImpl target = (ZoneDaoImpl) this.target;
                Continuation continuation = (Continuation) input;
                Objects.requireNonNull(target);
                return ZoneDao.DefaultImpls.deleteAndUpdate(target, this.deviceId, this.list, continuation);
            }
        }
    }
}
