/*
 * RecyclerView view holder backed by a DraggableItemBinding: the binding's root becomes the item
 * view, and the DraggableItemHolder getters return the binding's drag icon, drag overlay, hide
 * button and add button, so drag-handling code can reach these views without knowing the binding
 * type.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DragItemViewHolder2 extends RecyclerView.ViewHolder implements DraggableItemHolder {
    public final DraggableItemBinding binding;

    public DragItemViewHolder2(DraggableItemBinding binding) {
        // The root must be passed to super first, because RecyclerView.ViewHolder rejects a null
        // item view.
        super(binding.root);
        this.binding = binding;
    }

    @Override
    public final ImageView getDragIcon() {
        ImageView dragIcon = this.binding.dragIcon;
        return dragIcon;
    }

    @Override
    public final View getDragOverlay() {
        View dragOverlay = this.binding.dragOverlay;
        return dragOverlay;
    }

    @Override
    public final TextView getHideButton() {
        TextView hideButton = this.binding.hideButton;
        return hideButton;
    }

    @Override
    public final TextView getAddButton() {
        TextView addButton = this.binding.addButton;
        return addButton;
    }
}
