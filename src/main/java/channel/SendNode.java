/*
 * A waiting party that takes an element in two steps: tryResume claims it, then completeResume
 * delivers it.
 */
package channel;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.Symbol;

public interface SendNode<E> {

    Object getResult();

    Symbol tryResume(E element, LockFreeLinkedListNode.PrepareOp finishPrepare);

    void completeResume(E element);
}
