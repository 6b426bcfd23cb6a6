/*
 * Adds a mask flag on top of WordListAdapter's normal binding.
 */
package io.mivezo.app.ssa.register.mnemonic.adapter

import app.core.MnemonicWordViewHolder
import app.core.WordListAdapter

/** The words of a mnemonic with their positions; while masked, each word shows as dots. */
class MnemonicCodeAdapter(words: List<String>) : WordListAdapter(words) {
    /**
     * The flag is read only while binding, so a change shows once the rows are rebound.
     */
    var masked = false

    override fun onBindViewHolder(holder: MnemonicWordViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (masked) {
            // One dot per letter, so a seven-letter word shows seven dots and the word's length
            // stays visible.
            holder.binding.wordTv.text = "\u2022".repeat(words[position].length)
        }
    }
}
