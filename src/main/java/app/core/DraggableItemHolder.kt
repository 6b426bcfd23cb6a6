/*
 * Describes a card holder with drag, overlay, hide and add views. Its default bind shows or hides
 * these views according to whether the home screen is being customised and whether the card is
 * shown.
 */
package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** A home card that can be moved and hidden while the home screen is customised. */
interface DraggableItemHolder {
    val dragIcon: ImageView
    val dragOverlay: View
    val hideButton: TextView
    val addButton: TextView

    /**
     * While customising, the drag icon shows, with hide on a shown card and add on a hidden one;
     * otherwise none of them shows.
     */
    fun bind(draggable: Boolean, visible: Boolean, onHide: Runnable, onAdd: Runnable) {
        // For example, draggable=true and visible=false hides the drag icon and the hide button
        // and shows add. draggable=false hides all three.
        dragIcon.visibility = if (draggable && visible) View.VISIBLE else View.GONE
        hideButton.visibility = if (draggable && visible) View.VISIBLE else View.GONE
        addButton.visibility = if (draggable && !visible) View.VISIBLE else View.GONE
        // Listeners are set on every bind, even on hidden buttons, and replace earlier ones, so a
        // recycled holder calls its newest callbacks.
        hideButton.setOnClickListener { onHide.run() }
        addButton.setOnClickListener { onAdd.run() }
    }
}
