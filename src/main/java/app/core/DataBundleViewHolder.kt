package app.core

import androidx.recyclerview.widget.RecyclerView

/** The holder of a data bundle row in DataBundleAdapter. */
class DataBundleViewHolder(@JvmField val binding: ImplementedProcessBinding) : RecyclerView.ViewHolder(binding.root)

/** The holder of a section header in DataBundleAdapter. */
class HeaderViewHolder(@JvmField val binding: ItemDataBundlesHeaderBinding) : RecyclerView.ViewHolder(binding.root)
