/*
 * Base for queued send nodes: it reports the shared offer-success marker as its result, has no
 * undelivered-element handler unless a subclass supplies one, and leaves closed-channel reporting
 * to subclasses.
 */
package channel;

import kotlinx.coroutines.channels.AbstractChannelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public abstract class AbstractSendNode<E> extends LockFreeLinkedListNode implements SendNode<E> {

    @Override
    public Object getResult() {
        return AbstractChannelKt.OFFER_SUCCESS;
    }

    public Function1<Throwable, Unit> undeliveredElement(E e) {
        return null;
    }

    public abstract void resumeReceiveClosed(Closed<?> closed);

}
