/*
 * Base node for a pending send. tryResumeSend and completeResume form a two-step handoff,
 * resumeReceiveClosed reports a closed channel, and callUndeliveredElement does nothing unless a
 * subclass overrides it.
 */
package channel;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.Symbol;

public abstract class SendEntry extends LockFreeLinkedListNode {

    public abstract Symbol tryResumeSend(PrepareOp otherOp);

    public abstract void completeResume();

    public void callUndeliveredElement() { }

    public abstract Object getElement();

    public abstract void resumeReceiveClosed(Closed<?> closed);
}
