/*
 * Contract for a sender that either offers an element at once or suspends until it can send.
 */
package channel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ChannelSender<E> {

    Object tryOffer(E e);

    Object sendOrAwait(E e, Continuation<? super Unit> continuation);
}
