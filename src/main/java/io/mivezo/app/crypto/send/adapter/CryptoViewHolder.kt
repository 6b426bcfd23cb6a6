package io.mivezo.app.crypto.send.adapter

import androidx.recyclerview.widget.RecyclerView
import app.core.SelectableCryptoLayoutBinding

/** A token row of SelectAssetsAdapter (HomeAdapter's crypto card holder is app.core.CryptoViewHolder). */
class CryptoViewHolder(@JvmField val binding: SelectableCryptoLayoutBinding) : RecyclerView.ViewHolder(binding.root)
