/*
 * Callbacks for a list entry and its position: an action, and a checked-state toggle.
 */
package app.core;

public interface ItemActionListener {
    void onItemAction(ListEntry item, int position);

    void onItemToggled(ListEntry item, int position, boolean checked);
}
