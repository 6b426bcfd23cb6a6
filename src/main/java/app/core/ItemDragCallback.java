package app.core;

import androidx.recyclerview.widget.RecyclerView;

import io.mivezo.app.home.adapter.HomeAdapter;

/**
 * Forwards drag events to the adapter's listener. Whether a row can be dragged is decided by
 * dragListener for each holder.
 */
public final class ItemDragCallback extends androidx.recyclerview.widget.p.d {
    public final app.core.ItemDragListener dragListener;
    
    public ItemDragCallback(io.mivezo.app.home.adapter.HomeAdapter onItemDragListener) {
        super();
        dragListener = onItemDragListener;
    }
    
    @java.lang.Override()
    public final boolean a(androidx.recyclerview.widget.RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.c0 current,
    androidx.recyclerview.widget.RecyclerView.c0 target) {
        // A move is refused when the listener reports the target holder as not draggable, so a
        // dragged row never takes the place of a fixed row.
        return dragListener.isDraggable(target);
    }
    
    @java.lang.Override()
    public final void b(androidx.recyclerview.widget.RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.c0 viewHolder) {
        super.b(recyclerView, viewHolder);
        dragListener.onDragEnded(viewHolder);
    }
    
    @java.lang.Override()
    public final int c(androidx.recyclerview.widget.RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.c0 viewHolder) {
        // up and down drag, no swipe
        return dragListener.isDraggable(viewHolder) ? 196611 : 0;
    }
    
    @java.lang.Override()
    public final void f(androidx.recyclerview.widget.RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.c0 viewHolder,
    androidx.recyclerview.widget.RecyclerView.c0 target) {
        // getAdapterPosition can return -1 while the adapter has pending updates. Both positions
        // go to the listener unchecked.
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        dragListener.onItemMoved(fromPosition, toPosition);
    }
    
    @java.lang.Override()
    public final void g(androidx.recyclerview.widget.RecyclerView.c0 viewHolder, int actionState) {
        // A zero state or a null holder starts nothing here. The end of a drag is reported from b
        // instead.
        if (actionState != 0 && viewHolder != null) {
            dragListener.onDragStarted(viewHolder);
        }
    }
    
    /**
     * Left empty, so a swipe has no effect.
     */
    @java.lang.Override()
    public final void h(androidx.recyclerview.widget.RecyclerView.c0 viewHolder) {
    }
}
