/*
 * A RecyclerView holder for one eSIM package card, which keeps its binding so the adapter can fill
 * the card.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

/** Holds one eSIM package card of EsimPackageAdapter with its binding. */
public final class EsimPackageViewHolder extends RecyclerView.ViewHolder {
    public final ItemEsimBinding binding;

    public EsimPackageViewHolder(ItemEsimBinding binding) {
        // The card view is the item view that RecyclerView lays out and recycles.
        super(binding.card);
        this.binding = binding;
    }
}
