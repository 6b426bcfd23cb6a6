/*
 * Coalesces RecyclerView list-update events so that runs of adjacent inserts, removes or
 * same-payload changes reach the downstream callback as one call. onInserted, onRemoved and
 * onChanged each either widen the pending batch held in opType, batchPosition, batchSize and
 * batchPayload, or flush it through dispatchPending and start a new one. onMoved always flushes
 * and then forwards the move at once. The last batch reaches downstream only when dispatchPending
 * runs, so callers must call it after their final event.
 */
package app.core;

import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * A ListUpdateCallback that batches adjacent operations before forwarding them downstream.
 */
public final class BatchingListUpdateCallback implements ListUpdateCallback {

    private static final int TYPE_NONE = 0;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_REMOVE = 2;
    private static final int TYPE_CHANGE = 3;

    public final ListUpdateCallback downstream;

    // Current batched operation state
    public int opType = TYPE_NONE;
    public int batchPosition = -1;
    public int batchSize = -1;
    public Object batchPayload = null;

    public BatchingListUpdateCallback(ListUpdateCallback downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onInserted(int position, int count) {
        // An insert joins the batch when it lands anywhere from the batch start to just past its
        // end; with a batch at 5 of size 3, inserting 2 at 8 gives position 5, size 5.
        if (opType == TYPE_ADD &&
            position >= batchPosition &&
            position <= batchPosition + batchSize) {
            // Extend the existing batch
            int newSize = batchSize + count;
            int newPos = Math.min(position, batchPosition);
            batchSize = newSize;
            batchPosition = newPos;
        } else {
            // Flush existing batch and start new one
            dispatchPending();
            batchPosition = position;
            batchSize = count;
            opType = TYPE_ADD;
        }
    }

    @Override
    public final void onRemoved(int position, int count) {
        // A remove joins when the batch start lies inside the removed range or right at its end,
        // as when removing repeatedly at the same index; a batch at 10 of size 2 followed by
        // removing 2 at 8 becomes position 8, size 4.
        if (opType == TYPE_REMOVE &&
            batchPosition >= position &&
            batchPosition <= position + count) {
            // Remove is contiguous with existing batch
            batchSize += count;
            batchPosition = position;
        } else {
            dispatchPending();
            batchPosition = position;
            batchSize = count;
            opType = TYPE_REMOVE;
        }
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        // Moves can’t be batched — flush then forward
        dispatchPending();
        downstream.onMoved(fromPosition, toPosition);
    }

    @Override
    public final void onChanged(int position, int count, Object payload) {
        // A change joins only when its range overlaps or touches the batch and its payload is the
        // identical object (reference equality); a batch at 2 of size 3 plus a change at 5 of size
        // 2 covers 2 to 7, giving size 5.
        if (opType == TYPE_CHANGE &&
            position <= batchPosition + batchSize &&
            position + count >= batchPosition &&
            batchPayload == payload) {
            // Extend existing changed range if compatible and same payload
            int newPos = Math.min(position, batchPosition);
            int newEnd = Math.max(batchPosition + batchSize, position + count);
            batchPosition = newPos;
            batchSize = newEnd - newPos;
        } else {
            dispatchPending();
            batchPosition = position;
            batchSize = count;
            batchPayload = payload;
            opType = TYPE_CHANGE;
        }
    }

    /**
     * Dispatches any pending batched operation downstream and clears the batch.
     */
    public final void dispatchPending() {
        if (opType == TYPE_NONE) return;

        switch (opType) {
            case TYPE_ADD:
                downstream.onInserted(batchPosition, batchSize);
                break;

            case TYPE_REMOVE:
                downstream.onRemoved(batchPosition, batchSize);
                break;

            case TYPE_CHANGE:
                downstream.onChanged(batchPosition, batchSize, batchPayload);
                break;
        }
        // Only the type and payload are reset and position and size keep their values; TYPE_NONE
        // makes the next event start a fresh batch.
        batchPayload = null;
        opType = TYPE_NONE;
    }
}
