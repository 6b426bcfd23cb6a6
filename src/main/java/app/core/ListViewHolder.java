/*
 * Wraps a ListView as a ViewWrapper while keeping it typed as ListView for direct access.
 */
package app.core;

import android.widget.ListView;

public final class ListViewHolder extends ViewWrapper {

    public final ListView listView;

    public ListViewHolder(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
