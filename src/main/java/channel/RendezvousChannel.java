/*
 * Channel with no buffer: all four buffer flags return true, so receive always sees the buffer as
 * empty and send always sees it as full.
 */
package channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RendezvousChannel<E> extends AbstractChannel<E> {

    public RendezvousChannel(Function1<? super E, Unit> onUndeliveredElement) {
        super(onUndeliveredElement);
    }

    @Override
    public final boolean isEmptyForReceive() {
        return true;
    }

    @Override
    public final boolean isFullForSend() {
        return true;
    }

    @Override
    public final boolean isBufferAlwaysEmpty() {
        return true;
    }

    @Override
    public final boolean isBufferAlwaysFull() {
        return true;
    }
}
