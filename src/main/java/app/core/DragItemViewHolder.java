/*
 * RecyclerView view holder for a draggable list item. It exposes the drag icon, drag overlay, hide
 * button and add button from its view binding through the DraggableItemHolder interface. Each
 * getter passes the bound view through Checks.checkValue, labelled with its binding path, before
 * returning it.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DragItemViewHolder extends RecyclerView.ViewHolder implements DraggableItemHolder {

    public final DraggableItemBinding binding;

    public DragItemViewHolder(DraggableItemBinding binding) {
        // The binding's root view is handed to the ViewHolder as its item view.
        super(binding.root);
        this.binding = binding;
    }

    @Override
    public final ImageView getDragIcon() {
        ImageView imageView = this.binding.dragIcon;
        Checks.checkValue(imageView, "binding.dragIcon");
        return imageView;
    }

    @Override
    public final View getDragOverlay() {
        View view = this.binding.dragOverlay;
        Checks.checkValue(view, "binding.dragOverlay");
        return view;
    }

    @Override
    public final TextView getHideButton() {
        TextView textView = this.binding.hideButton;
        Checks.checkValue(textView, "binding.hideButton");
        return textView;
    }

    @Override
    public final TextView getAddButton() {
        TextView textView = this.binding.addButton;
        Checks.checkValue(textView, "binding.addButton");
        return textView;
    }
}
