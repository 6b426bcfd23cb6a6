package app.core

import androidx.recyclerview.widget.RecyclerView

/** Row of PaymentMethodAdapter, holding its binding. */
class PaymentMethodViewHolder(@JvmField val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
