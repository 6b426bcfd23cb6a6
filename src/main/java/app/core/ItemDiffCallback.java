/*
 * DiffUtil callback that compares an old list and a new list of crypto items. Two items count as
 * the same item when the new item is an instance of the old item's runtime class. Their contents
 * count as the same when equals holds.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public final class ItemDiffCallback extends DiffUtil.Callback {
    public final List<CryptoItemBase> newItems;
    public final List<CryptoItemBase> oldItems;

    public ItemDiffCallback(ArrayList oldList, ArrayList newList) {
        Intrinsics.checkNotNullParameter(oldList, "oldItems");
        Intrinsics.checkNotNullParameter(newList, "newItems");
        this.oldItems = oldList;
        this.newItems = newList;
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        CryptoItemBase oldItem = this.oldItems.get(i);
        CryptoItemBase newItem = this.newItems.get(i2);
        // Matches by class only, with no id: any two items of the same class count as one item
        // that moved or changed, and an instance of a subclass of the old item's class also
        // matches.
        return Reflection.getOrCreateKotlinClass(oldItem.getClass()).isInstance(newItem);
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        return Intrinsics.areEqual(this.oldItems.get(i), this.newItems.get(i2));
    }
}
