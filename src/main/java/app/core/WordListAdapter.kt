package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Shows words in boxes, each with its position counted from 1. */
open class WordListAdapter(@JvmField val words: List<String>) : RecyclerView.Adapter<MnemonicWordViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MnemonicWordViewHolder =
        MnemonicWordViewHolder(ImplementedActionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MnemonicWordViewHolder, position: Int) {
        holder.binding.positionTv.text = (position + 1).toString()
        holder.binding.wordTv.text = words[position]
    }

    override fun getItemCount(): Int = words.size
}

/** One word's row in a WordListAdapter. */
class MnemonicWordViewHolder(@JvmField val binding: ImplementedActionBinding) : RecyclerView.ViewHolder(binding.root)
