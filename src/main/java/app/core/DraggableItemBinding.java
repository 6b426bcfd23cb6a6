/*
 * Holds a draggable row's root and its drag controls: drag icon, overlay, hide text and add text.
 * DraggableItemHolder implementations read these fields.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of a draggable row: its root and its drag icon, overlay, hide and add views. */
public final class DraggableItemBinding implements ViewBinding {
    public final View root;
    public final ImageView dragIcon;
    public final View dragOverlay;
    public final TextView hideButton;
    public final TextView addButton;

    /**
     * Takes the root first, then the controls in the same order as the fields.
     */
    public DraggableItemBinding(View root, ImageView dragIcon, View dragOverlay, TextView hideButton, TextView addButton) {
        this.root = root;
        this.dragIcon = dragIcon;
        this.dragOverlay = dragOverlay;
        this.hideButton = hideButton;
        this.addButton = addButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
