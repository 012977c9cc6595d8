/*
 * Unbounded channel whose buffer is the wait queue itself. When the superclass offer cannot hand
 * the element to a waiter, the element is appended as a SendBuffered node at the tail, so a send
 * never waits. completeResumeSendList takes a batch of removed send entries and a Closed marker.
 * It passes each buffered element to the undelivered-element handler and tells every other entry
 * through resumeReceiveClosed.
 */
package channel;

import java.util.ArrayList;

import kotlinx.coroutines.channels.AbstractChannelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlinx.coroutines.internal.UndeliveredElementException;

public class LinkedListChannel<E> extends AbstractChannel<E> {

    @Override
    public Object offerInternal(E element) {
        Object result;
        // Retries until the element is delivered, buffered, or a Closed marker is met.
        while (true) {
            result = super.offerInternal(element);
            if (result == AbstractChannelKt.OFFER_SUCCESS) return AbstractChannelKt.OFFER_SUCCESS;
            // Any result other than OFFER_FAILED ends the loop and must be a Closed marker, which
            // is checked after the loop.
            if (result != AbstractChannelKt.OFFER_FAILED) break;

            LockFreeLinkedListNode queue = this.queue;
            // Wraps the element in a node to append when no waiter sits at the tail.
            AbstractSendChannel.SendBuffered<E> buffered = new AbstractSendChannel.SendBuffered<>(element);
            SendNode<?> receive;
            // 队尾若是等待的一方则交给它处理，否则把元素追加到队列末尾
            while (true) {
                // If the tail is a SendNode, the inner loop stops without appending, and the outer
                // loop retries the superclass offer so that waiter can take the element.
                LockFreeLinkedListNode prev = queue.getPrevNode();
                if (prev instanceof SendNode) {
                    receive = (SendNode<?>) prev;
                    break;
                }
                // addNext fails when the tail changed in between, and the loop then rereads it.
                if (prev.addNext(buffered, queue)) {
                    receive = null;
                    break;
                }
            }
            if (receive == null) return AbstractChannelKt.OFFER_SUCCESS;
            // A Closed tail means the channel is closed, so the marker is returned instead of
            // buffering.
            if (receive instanceof Closed) return receive;
        }
        if (!(result instanceof Closed)) throw new IllegalStateException(("Invalid offerInternal result " + result).toString());
        return result;
    }

    public LinkedListChannel(Function1<? super E, Unit> onUndeliveredElement) {
        super(onUndeliveredElement);
    }

    @Override
    public final boolean isEmptyForReceive() {
        // Elements are stored as queue nodes rather than in a separate buffer, so this check
        // always reports the buffer as empty.
        return true;
    }

    @Override
    public final boolean isFullForSend() {
        // Sends never wait in this channel.
        return false;
    }

    @Override
    public final boolean isBufferAlwaysEmpty() {
        return true;
    }

    @Override
    public final boolean isBufferAlwaysFull() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void completeResumeSendList(Object list, Closed<?> closed) {
        UndeliveredElementException exception = null;
        if (list == null) {
        } else if (!(list instanceof ArrayList)) {
            SendEntry send = (SendEntry) list;
            if (send instanceof AbstractSendChannel.SendBuffered) {
                Function1<E, Unit> handler = onUndeliveredElement;
                if (handler != null) {
                    E element = ((AbstractSendChannel.SendBuffered<E>) send).element;
                    exception = OnUndeliveredElementKt.callUndeliveredElementCatchingException(handler, element, null);
                }
            } else send.resumeReceiveClosed(closed);
        } else {
            ArrayList<SendEntry> sends = (ArrayList<SendEntry>) list; // list of all sends
            // Visits the entries from last to first.
            for (int i = sends.size() - 1; i >= 0; --i) {
                SendEntry send = sends.get(i);
                if (send instanceof AbstractSendChannel.SendBuffered) {
                    Function1<E, Unit> handler = onUndeliveredElement;
                    if (handler != null) {
                        E element = ((AbstractSendChannel.SendBuffered<E>) send).element;
                        // Passes the running exception so a later handler failure is combined with
                        // earlier ones instead of replacing them.
                        exception = OnUndeliveredElementKt.callUndeliveredElementCatchingException(handler, element, exception);
                    }
                } else {
                    send.resumeReceiveClosed(closed);
                }
            }
        }
        if (exception != null) throw exception;
    }
}
