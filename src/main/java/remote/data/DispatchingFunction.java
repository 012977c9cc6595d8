package remote.data;

import java.util.List;
import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import r2.ZoneDao;
import r2.ZoneDaoImpl;

/**
 * Two DAO calls in one class, chosen by id: 0 runs the RemoteDaoImpl call, any other value the
 * ZoneDaoImpl one. target must match id, or the cast throws.
 */
public final class DispatchingFunction implements Function1 {
    public final Object target;
    public final long targetId;
    public final List list;
    public final int id;

    public DispatchingFunction(Object target, long targetId, List list, int id) {
        this.id = id;
        this.target = target;
        this.targetId = targetId;
        this.list = list;
    }

    @Override
    public final Object invoke(Object input) {
        switch (id) {
            case 0: {
                RemoteDaoImpl target = (RemoteDaoImpl) this.target;
                long targetId = this.targetId;
                List list = this.list;
                // The input passed in is the continuation for the suspending call.
                Continuation continuation = (Continuation) input;
                // A null target fails here, before the DAO call.
                Objects.requireNonNull(target);
                return RemoteDao.DefaultImpls.deleteAndUpdate(target, targetId, list, continuation);
            }
            default: {
                ZoneDaoImpl target = (ZoneDaoImpl) this.target;
                long targetId = this.targetId;
                List list = this.list;
                Continuation continuation = (Continuation) input;
                Objects.requireNonNull(target);
                return ZoneDao.DefaultImpls.deleteAndUpdate(target, targetId, list, continuation);
            }
        }
    }
}
