package app.core

import androidx.recyclerview.widget.RecyclerView

/** Holder of the home account card. */
class AccountViewHolder(@JvmField val binding: ItemHomeAccountBinding) : RecyclerView.ViewHolder(binding.rootView)
