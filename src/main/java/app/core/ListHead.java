/*
 * Serves as the fixed head of a lock-free linked list: it always reports itself as not removed and
 * refuses removal with IllegalStateException.
 */
package app.core;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public class ListHead extends LockFreeLinkedListNode {
    @Override // kotlinx.coroutines.internal.LockFreeLinkedListNode
    public final boolean isRemoved() {
        return false;
    }

    @Override // kotlinx.coroutines.internal.LockFreeLinkedListNode
    public final boolean remove() {
        throw new IllegalStateException("head cannot be removed".toString());
    }
}
