/*
 * Base node for a lock-free linked list of channel elements; it reports a fixed offer result and
 * creates no close handler unless a subclass overrides that.
 */
package app.core;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public abstract class LockFreeChannelNode<E> extends LockFreeLinkedListNode implements ChannelElement<E> {
    public Function1<Throwable, Unit> createOnCloseHandler(E element) {
        return null;
    }

    @Override
    public final Object getOfferResult() {
        return ViewBindings.OFFER_RESULT;
    }

    public abstract void resume(ClosedToken<?> closed);
}
