package app.core

import androidx.recyclerview.widget.RecyclerView

/** The holder of an active bundle's card. */
class BundleViewHolder(val binding: BundleCardBinding) : RecyclerView.ViewHolder(binding.root)
