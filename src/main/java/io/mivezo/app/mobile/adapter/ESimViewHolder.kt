package io.mivezo.app.mobile.adapter

import androidx.recyclerview.widget.RecyclerView
import app.core.ItemESimInfoBinding

/** Holds one purchased eSIM row (item_e_sim_info) of PurchasedESimsAdapter with its binding. */
class ESimViewHolder(@JvmField val binding: ItemESimInfoBinding) : RecyclerView.ViewHolder(binding.root)
