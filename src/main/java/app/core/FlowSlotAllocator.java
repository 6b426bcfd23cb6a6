/*
 * Slot that holds at most one reserved index, taken from the flow passed to tryAcquire and
 * released by takeWaiters; -1 marks the slot as free.
 */
package app.core;

import kotlinx.coroutines.flow.SharedFlowSlot;

import kotlin.coroutines.Continuation;

public final class FlowSlotAllocator extends SharedFlowSlot<kotlinx.coroutines.flow.f<?>> {
    public PendingContinuation owner;
    public long reservedSlot = -1;

    public final boolean tryAcquire(SlotOwnerFlow slotOwner) {
        boolean acquired;
        kotlinx.coroutines.flow.f flow = (kotlinx.coroutines.flow.f) slotOwner;
        // A slot already holding an index can't be acquired again until takeWaiters frees it.
        if (this.reservedSlot >= 0) {
            acquired = false;
        } else {
            long index = flow.k;
            if (index < flow.l) {
                flow.l = index;
            }
            this.reservedSlot = index;
            acquired = true;
        }
        return acquired;
    }

    public final Continuation[] takeWaiters(SlotOwnerFlow slotOwner) {
        kotlinx.coroutines.flow.f flow = (kotlinx.coroutines.flow.f) slotOwner;
        // The index is read before being reset, so flow.w receives the value this slot held.
        long index = this.reservedSlot;
        this.reservedSlot = -1;
        this.owner = null;
        return flow.w(index);
    }
}
