/*
 * Connects ItemTouchHelper to an adapter for vertical drag reordering. The adapter decides which
 * rows can be dragged or dropped over, receives each move by adapter position, and is told when a
 * drag starts and ends. Swiping is not offered, so onSwiped does nothing.
 */
package app.core;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import io.mivezo.app.home.adapter.HomeAdapter;

public final class ItemDragCallback extends ItemTouchHelper.Callback {
    /**
     * Holds the adapter passed to the constructor, typed through its drag interface.
     */
    public final DraggableAdapter dragListener;
    
    public ItemDragCallback(io.mivezo.app.home.adapter.HomeAdapter onItemDragListener) {
        super();
        dragListener = onItemDragListener;
    }
    
    /**
     * Applies the same canDrag test to the target, so rows that cannot be dragged also cannot be
     * dropped over.
     */
    @java.lang.Override()
    public final boolean canDropOver(androidx.recyclerview.widget.RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.ViewHolder current,
    androidx.recyclerview.widget.RecyclerView.ViewHolder target) {
        return dragListener.canDrag(target);
    }
    
    @java.lang.Override()
    public final void clearView(androidx.recyclerview.widget.RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        // The base class resets the view before the adapter is told the drag has finished.
        super.clearView(recyclerView, viewHolder);
        dragListener.onItemDragFinished(viewHolder);
    }
    
    @java.lang.Override()
    public final int getMovementFlags(androidx.recyclerview.widget.RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        // up and down drag, no swipe
        return dragListener.canDrag(viewHolder) ? 196611 : 0;
    }
    
    @java.lang.Override()
    public final boolean onMove(androidx.recyclerview.widget.RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder,
    androidx.recyclerview.widget.RecyclerView.ViewHolder target) {
        // Either position can be RecyclerView.NO_POSITION (-1) and is passed to moveItem
        // unchanged. Returning true tells ItemTouchHelper the move was accepted.
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        dragListener.moveItem(fromPosition, toPosition);
        return true;
    }
    
    @java.lang.Override()
    public final void onSelectedChanged(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int actionState) {
        // A zero state or a null holder starts nothing here. The end of a drag is reported from clearView
        // instead.
        if (actionState != 0 && viewHolder != null) {
            dragListener.onItemDragStarted(viewHolder);
        }
    }
    
    @java.lang.Override()
    public final void onSwiped(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
