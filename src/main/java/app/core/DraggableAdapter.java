/*
 * Lets ItemDragCallback ask whether a row may be dragged, report when a drag starts and finishes,
 * and move items between two adapter positions.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows can be dragged to a new place; ItemDragCallback reports the drag to it.
 */
public interface DraggableAdapter {
    boolean canDrag(RecyclerView.ViewHolder viewHolder);

    void onItemDragStarted(RecyclerView.ViewHolder viewHolder);

    void onItemDragFinished(RecyclerView.ViewHolder viewHolder);

    /**
     * Receives the source and target positions of a move.
     */
    void moveItem(int from, int to);
}
