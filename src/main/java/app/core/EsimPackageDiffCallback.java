/*
 * DiffUtil callback that compares an old and a new list of eSIM package models position by
 * position, using equals for both identity and content.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import io.mivezo.presentation.mobile.model.ESimPackageModel;

import java.util.ArrayList;
import java.util.List;

public final class EsimPackageDiffCallback extends DiffUtil.Callback {
    public final List<ESimPackageModel> oldItems;
    public final List<ESimPackageModel> newItems;

    public EsimPackageDiffCallback(List oldItems, List newItems) {
        // Only oldItems is null-checked; newItems is stored as given.
        Intrinsics.checkNotNullParameter(oldItems, "oldItems");
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public final int getNewListSize() {
        return newItems.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity and content use the same equals check, so an item whose fields changed counts
        // as a removal plus an insertion rather than a change.
        return Intrinsics.areEqual(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }
}
