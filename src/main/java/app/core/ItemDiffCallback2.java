/*
 * Gives DiffUtil an old and a new item list to compare. Item identity is full equality of the
 * items. Content sameness compares only the content field, and only when both sides are CryptoItem
 * or both are NftItem.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public final class ItemDiffCallback2 extends DiffUtil.Callback {
    public final List<ListItem> oldItems;
    public final List<ListItem> newItems;

    public ItemDiffCallback2(ArrayList oldItems, List newItems) {
        Intrinsics.checkNotNullParameter(oldItems, "oldItems");
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ListItem oldItem = this.oldItems.get(oldItemPosition);
        ListItem newItem = this.newItems.get(newItemPosition);
        if (oldItem instanceof ListItem.CryptoItem) {
            if (newItem instanceof ListItem.CryptoItem) {
                return Intrinsics.areEqual(((ListItem.CryptoItem) oldItem).content, ((ListItem.CryptoItem) newItem).content);
            }
            return false;
        } else if (!(oldItem instanceof ListItem.NftItem)) {
            return false;
        } else {
            if (newItem instanceof ListItem.NftItem) {
                return Intrinsics.areEqual(((ListItem.NftItem) oldItem).content, ((ListItem.NftItem) newItem).content);
            }
            return false;
        }
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Compares whole items with ListItem equality; DiffUtil asks areContentsTheSame only for
        // pairs that pass this check.
        return Intrinsics.areEqual(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }
}
