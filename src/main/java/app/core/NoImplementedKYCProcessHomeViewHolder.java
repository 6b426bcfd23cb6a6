/*
 * RecyclerView holder that keeps an item binding and uses the binding's root view as the item
 * view. Equality, hashing and toString all delegate to the binding, so two holders that wrap the
 * same binding compare equal.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class NoImplementedKYCProcessHomeViewHolder extends RecyclerView.ViewHolder {
    public final ItemESimInfoBinding binding;

    public NoImplementedKYCProcessHomeViewHolder(ItemESimInfoBinding binding) {
        // The binding's root view is cast to LinearLayoutCompat, so any other root type fails here
        // with ClassCastException.
        super((LinearLayoutCompat) binding.rootView);
        this.binding = binding;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoImplementedKYCProcessHomeViewHolder)) {
            return false;
        }
        NoImplementedKYCProcessHomeViewHolder that = (NoImplementedKYCProcessHomeViewHolder) other;
        if (!Intrinsics.areEqual(this.binding, that.binding)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.binding.hashCode();
    }

    @Override
    public final String toString() {
        return "NoImplementedKYCProcessHomeViewHolder(binding=" + this.binding + ")";
    }
}
