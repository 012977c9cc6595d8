/*
 * Keeps at most one buffered element in the single state field, so a new send replaces a value not
 * yet received. offerInternal first hands the element straight to a waiting party when nothing is
 * buffered; otherwise swapState stores it and passes the replaced value to the undelivered-element
 * handler. pollInternal takes the value and resets state to EMPTY, and cancellation clears state
 * the same way. Offer, poll and cancel change state only while holding lock, and any handler
 * exception is thrown only after lock is released.
 */
package channel;

import java.util.concurrent.locks.ReentrantLock;

import kotlinx.coroutines.channels.AbstractChannelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlinx.coroutines.internal.UndeliveredElementException;

// 使用一个 state 字段实现了 CONFLATED 的特性
public class ConflatedChannel<E> extends AbstractChannel<E> {

    /**
     * Guards state and the check-then-act steps in offer, poll, enqueue and cancel.
     */
    public final ReentrantLock lock = new ReentrantLock();

    // 将应该只具有一个元素的缓冲区视为值为 AbstractChannelKt.EMPTY 的状态字段
    public Object state = AbstractChannelKt.EMPTY;

    public ConflatedChannel(Function1<? super E, Unit> onUndeliveredElement) {
        super(onUndeliveredElement);
    }

    // state 为 EMPTY 时缓冲区为空
    @Override
    public final boolean isEmptyForReceive() {
        return state == AbstractChannelKt.EMPTY;
    }

    @Override
    public final boolean isFullForSend() {
        // A send never has to wait, because a new element simply overwrites the buffered one.
        return false;
    }

    @Override
    public final boolean isBufferAlwaysFull() {
        return false;
    }

    @Override
    public final boolean isBufferAlwaysEmpty() {
        return false;
    }

    @Override
    public String describeState() {
        return "(value=" + state + ')';
    }

    @Override
    public Object offerInternal(E element) {
        SendNode<E> p; // 从队列中查找等待的一方
        lock.lock();
        try {
            // A closed channel rejects the offer by returning its Closed marker before state is
            // touched.
            Closed<?> closed = closedForSend();
            if (closed != null) return closed;
            p = null;
            // Waiting parties are searched for only when nothing is buffered; with a value already
            // in state, the new element just replaces it.
            if (state == AbstractChannelKt.EMPTY) {
                // Loops until a waiter accepts the element: null means no waiter is left, a Closed
                // node is returned as is, and a null token from tryResume means that waiter could
                // not be resumed, so the next one is taken.
                while (true) {
                    p = takeFirstSendOrPeek();
                    if (p == null) break;
                    if (p instanceof Closed) return p;
                    if (p.tryResume(element, null) != null) break;
                }
            }
            // No waiter took the element, so it is buffered; for example, with A in state,
            // offering B leaves B in state and passes A to the handler.
            if (p == null) {
                UndeliveredElementException exception = swapState(element);
                // The handler's failure is thrown after state already holds the new element; the
                // finally block still releases lock.
                if (exception != null) throw exception;
                return AbstractChannelKt.OFFER_SUCCESS;
            }
        } finally {
            lock.unlock();
        }
        // The second step of the handoff runs outside lock, after tryResume claimed the waiter
        // while lock was held.
        p.completeResume(element);
        return p.getResult();
    }

    @SuppressWarnings("unchecked")
    public final UndeliveredElementException swapState(Object newState) {
        UndeliveredElementException closed = null;

        Object oldState = state;
        if (oldState != AbstractChannelKt.EMPTY) {
            Function1<E, Unit> handler = onUndeliveredElement;
            if (handler != null) {
                E element = (E) oldState;
                closed = OnUndeliveredElementKt.callUndeliveredElementCatchingException(handler, element, null);
            }
        }
        state = newState;
        return closed;
    }

    @Override
    public boolean enqueueSend(AbstractSendNode<? super E> send) {
        lock.lock();
        try {
            return super.enqueueSend(send);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onCancelIdempotent(boolean closed) {
        UndeliveredElementException closedForSend;
        lock.lock();
        try {
            // Cancelling drops any buffered element and feeds it to the handler; the exception is
            // rethrown only after lock is released and the superclass cancel has run.
            closedForSend = swapState(AbstractChannelKt.EMPTY);
        } finally {
            lock.unlock();
        }
        super.onCancelIdempotent(closed);
        if (closedForSend != null)
            throw closedForSend;
    }

    @Override
    public Object pollInternal() {
        lock.lock();
        try {
            // The local copy is the value returned, after the field is reset to EMPTY.
            Object state = this.state;
            if (state == AbstractChannelKt.EMPTY) {
                // With nothing buffered, a closed channel reports its Closed marker; otherwise the
                // poll fails with POLL_FAILED.
                Object closed = closedForSend();
                return closed == null ? AbstractChannelKt.POLL_FAILED : closed;
            }
            this.state = AbstractChannelKt.EMPTY;
            return state;
        } finally {
            lock.unlock();
        }
    }
}
