package channel;

import kotlinx.coroutines.CancellableContinuationImplKt;
import kotlin.Unit;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DebugStringsKt;
import kotlin.ResultKt;

public class ContinuationSendEntry<E> extends SendEntry {

    public final E element;
    public final CancellableContinuation<Unit> continuation;

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + DebugStringsKt.getHexAddress(this) + '(' + this.element + ')';
    }

    public ContinuationSendEntry(E element, CancellableContinuation<? super Unit> continuation) {
        this.element = element;
        // noinspection unchecked
        this.continuation = (CancellableContinuation<Unit>) continuation;
    }

    @Override
    public Symbol tryResumeSend(PrepareOp otherOp) {
        // First of two steps: a null token means the continuation could not be claimed, and the
        // send is not resumed.
        Object token = continuation.tryResume(Unit.INSTANCE, null);
        if (token == null) return null;
        return CancellableContinuationImplKt.RESUME_TOKEN;
    }

    @Override
    public void completeResume() {
        // Only valid after tryResumeSend returned a token.
        continuation.completeResume(CancellableContinuationImplKt.RESUME_TOKEN);
    }

    @Override
    public E getElement() {
        return element;
    }

    @Override
    public void resumeReceiveClosed(Closed<?> closed) {
        // A closed channel fails the waiting sender with the close's send exception.
        continuation.resumeWith(ResultKt.createFailure(closed.getSendException()));
    }
}
