/*
 * DiffUtil callback that compares two lists of ShopListItem. Two items are the same when they are
 * equal as a whole. Their contents are the same for two gift cards with equal content, or for any
 * two headers.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public final class ListDiffCallback extends DiffUtil.Callback {
    public final List<ShopListItem> oldItems;

    public final List<ShopListItem> newItems;

    public int getOldListSize() {
        return this.oldItems.size();
    }

    public int getNewListSize() {
        return this.newItems.size();
    }

    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is full equality of the two items. DiffUtil asks about contents only for pairs
        // that pass this test.
        return Intrinsics.areEqual(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
    }

    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Starts as false, so a pair of mixed kinds, or of kinds other than gift card and header,
        // counts as changed.
        boolean contentsTheSame = false;
        ShopListItem oldItem = this.oldItems.get(oldItemPosition);
        ShopListItem newItem = this.newItems.get(newItemPosition);

        if (oldItem instanceof ShopListItem.GiftCardItem && newItem instanceof ShopListItem.GiftCardItem) {
            contentsTheSame = Intrinsics.areEqual(((ShopListItem.GiftCardItem)oldItem).content, ((ShopListItem.GiftCardItem)newItem).content);
        } else if (oldItem instanceof ShopListItem.Header && newItem instanceof ShopListItem.Header) {
            ((ShopListItem.Header)oldItem).getClass();
            ((ShopListItem.Header)newItem).getClass();

            // Headers have no compared fields, so any two headers count as unchanged.
            contentsTheSame = true;
        }

        return contentsTheSame;
    }

    /**
     * Only oldItems is null-checked. newItems is stored as given.
     */
    public ListDiffCallback(ArrayList oldItems, ArrayList newItems) {
        Intrinsics.checkNotNullParameter(oldItems, "oldItems");
        this.oldItems = oldItems;
        this.newItems = newItems;
    }
}
