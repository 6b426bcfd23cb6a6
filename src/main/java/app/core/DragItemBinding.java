package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a draggable home card that DragItemViewHolder2 hands out. */
public final class DragItemBinding {
    public final View root;
    public final ImageView dragIcon;
    public final View dragOverlay;
    public final TextView hideButton;
    public final TextView addButton;

    public DragItemBinding(View root, ImageView dragIcon, View dragOverlay, TextView hideButton, TextView addButton) {
        this.root = root;
        this.dragIcon = dragIcon;
        this.dragOverlay = dragOverlay;
        this.hideButton = hideButton;
        this.addButton = addButton;
    }
}
