package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Shows words in boxes, each with its position counted from 1. */
open class WordListAdapter(@JvmField val words: List<String>) : RecyclerView.Adapter<WordListAdapter.WordViewHolder>() {
    class WordViewHolder(@JvmField val binding: ImplementedActionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder =
        WordViewHolder(ImplementedActionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
        holder.binding.positionTv.text = (position + 1).toString()
        holder.binding.wordTv.text = words[position]
    }

    override fun getItemCount(): Int = words.size
}
