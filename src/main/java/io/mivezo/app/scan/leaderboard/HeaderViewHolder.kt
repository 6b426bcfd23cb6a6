package io.mivezo.app.scan.leaderboard

import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutBinding

/** The scan leaderboard's header row (DataBundleAdapter's section header is app.core.HeaderViewHolder). */
class HeaderViewHolder(@JvmField val binding: LayoutBinding) : RecyclerView.ViewHolder(binding.root)
