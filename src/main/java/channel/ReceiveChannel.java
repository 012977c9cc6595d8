/*
 * Receive-side contract: cancel with a cause, suspend in hasNext until a value or a close is
 * known, and iterate over the elements.
 */
package channel;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

public interface ReceiveChannel<E> {

    void cancel(CancellationException cancellationException);

    Object hasNext(Continuation<? super ValueOrClosed<? extends E>> cont);

    ChannelIterator<E> iterator();
}
