/*
 * Send entry that also owns an undelivered-element handler. When the entry is unlinked from the
 * queue, its element is passed to that handler. If the handler throws, the exception goes to
 * MiscUtils.handleCoroutineException together with the continuation's context instead of being
 * thrown.
 */
package channel;

import app.ui.main.MiscUtils;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.UndeliveredElementException;
import kotlinx.coroutines.CancellableContinuation;

public final class UndeliveredSendEntry<E> extends ContinuationSendEntry<E> {

    public final Function1<E, Unit> onUndeliveredElement;

    @Override
    public void callUndeliveredElement() {
        Function1<E, Unit> onUndeliveredElement = this.onUndeliveredElement;
        E element = this.element;
        CoroutineContext context = continuation.getContext();
        UndeliveredElementException undeliveredException = OnUndeliveredElementKt.callUndeliveredElementCatchingException(onUndeliveredElement, element, null);
        if (undeliveredException != null) MiscUtils.handleCoroutineException(context, undeliveredException);
    }

    public UndeliveredSendEntry(E element, CancellableContinuation<? super Unit> continuation, Function1<? super E, Unit> onUndeliveredElement) {
        super(element, continuation);
        // Unchecked cast that narrows the handler's generic type so it can be called with E.
        this.onUndeliveredElement = (Function1<E, Unit>) onUndeliveredElement;
    }

    @Override
    public boolean remove() {
        // Only the call that actually unlinks the node runs the handler, so a repeated remove does
        // not report the element twice.
        if (!super.remove()) return false;
        callUndeliveredElement();
        return true;
    }
}
