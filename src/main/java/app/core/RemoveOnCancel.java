/*
 * Cancellation handler that unlinks its node from its lock-free linked list when invoked. invoke
 * adapts the function-call form to onCancel and returns Unit.
 */
package app.core;

import kotlin.Unit;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class RemoveOnCancel extends CancellationHandler {

    public final LockFreeLinkedListNode node;

    public RemoveOnCancel(LockFreeLinkedListNode node) {
        this.node = node;
    }

    @Override
    public final void onCancel(Throwable th) {
        // The cause is ignored, so cancellation for any reason removes the node.
        this.node.remove();
    }

    @Override
    public final Object invoke(Object th) {
        onCancel((Throwable) th);
        return Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        return "RemoveOnCancel[" + this.node + ']';
    }
}
