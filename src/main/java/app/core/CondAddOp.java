/*
 * A conditional add step for a lock-free linked list. The prepare call reports success (null) when
 * the condition is satisfied and otherwise returns the e95.k marker, so the node is added only
 * while the condition holds.
 */
package app.core;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

import app.core.bv2;
import app.core.c73;
import app.core.e95;

public final class CondAddOp extends LockFreeLinkedListNode.a {
    public final Condition condition;

    public CondAddOp(bv2 node, Condition condition) {
        super(node);
        this.condition = condition;
    }

    @Override
    public final c73 c(Object affected) {
        if (this.condition.isSatisfied()) {
            return null;
        }
        return e95.k;
    }
}
