package app.core

import androidx.recyclerview.widget.RecyclerView

/** Holds one purchased eSIM row (item_e_sim_info) of PurchasedESimsAdapter with its binding. */
class ESimViewHolder(val binding: ItemESimInfoBinding) : RecyclerView.ViewHolder(binding.root)
