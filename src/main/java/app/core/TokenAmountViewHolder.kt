package app.core

import androidx.recyclerview.widget.RecyclerView
import io.mivezo.app.databinding.ItemCryptoAmountBinding

/** Row of the send flow's token amounts, holding its binding. */
class TokenAmountViewHolder(val binding: ItemCryptoAmountBinding) : RecyclerView.ViewHolder(binding.root)
