/*
 * RecyclerView holder for a tech spec row that keeps its binding and uses the binding's root
 * layout as the item view. Equality, hash and text form depend only on that binding.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

public final class TechSpecViewHolder extends RecyclerView.ViewHolder {
    public final TechSpecBinding binding;

    public TechSpecViewHolder(TechSpecBinding techSpecBinding) {
        // The root layout passed here becomes the holder's item view for its whole life.
        super(techSpecBinding.rootLayout);
        this.binding = techSpecBinding;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TechSpecViewHolder)) {
            return false;
        }
        return Intrinsics.areEqual(this.binding, ((TechSpecViewHolder) other).binding);
    }

    @Override
    public final int hashCode() {
        return this.binding.hashCode();
    }

    @Override
    public final String toString() {
        return "TechSpecViewHolder(binding=" + this.binding + ")";
    }
}
