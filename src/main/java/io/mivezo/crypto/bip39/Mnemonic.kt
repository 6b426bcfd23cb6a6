/*
 * Wraps cardano-client-crypto's MnemonicCode for the word list, validation and entropy, and adds a
 * splitter that turns a byte into its bits.
 */
package io.mivezo.crypto.bip39

import com.bloxbean.cardano.client.crypto.bip39.MnemonicCode

/** BIP39 mnemonic phrases on the English word list of cardano-client-crypto's MnemonicCode. */
object Mnemonic {
    /** The 2048 words, in order. */
    val wordList: List<String> by lazy { MnemonicCode.INSTANCE.wordList }

    /** The 8 bits of a byte, the highest first. */
    fun bits(byte: Byte): List<Boolean> = (7 downTo 0).map { (byte.toInt() shr it) and 1 == 1 }

    /** A phrase: its words separated by single spaces. */
    class Phrase(@JvmField val chars: CharArray) {
        /**
         * Rebuilt from chars on every access and split on single spaces, so a doubled or trailing
         * space yields an empty word.
         */
        private val words: List<String> get() = chars.concatToString().split(' ')

        /** Throws when a word is not on the list, the word count is wrong or the checksum fails. */
        fun validate() {
            // Returns nothing on success; a failure shows only as the thrown exception.
            MnemonicCode.INSTANCE.check(words)
        }

        /** The entropy the words stand for. */
        fun toBytes(): ByteArray = MnemonicCode.INSTANCE.toEntropy(words)
    }
}
