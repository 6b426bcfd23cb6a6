/*
 * Keeps the row's text-view holder; the ViewHolder's itemView is that holder's root, taken once in
 * the constructor.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of CryptoCostAdapter: a single text view.
 */
public final class CryptoCostViewHolder extends RecyclerView.ViewHolder {
    public final TextViewRootHolder root;

    public CryptoCostViewHolder(TextViewRootHolder root) {
        super(root.getRoot());
        this.root = root;
    }
}
