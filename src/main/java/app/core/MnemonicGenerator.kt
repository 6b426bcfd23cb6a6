package app.core

import com.bloxbean.cardano.client.crypto.bip39.Sha256Hash
import io.mivezo.crypto.bip39.Mnemonic

object MnemonicGenerator {
    fun generateMnemonic():Mnemonic.Phrase{
        var valid = false
        var mnemonicCandidate: Mnemonic.Phrase? = null
        // There is no attempt limit. Fresh entropy is drawn on each pass until validate() returns without
        // throwing, and any exception it throws is swallowed.
        while (!valid){
            val entropy = RandomBytes.randomBytes(32)
            val words = entropyToWords(entropy)
            mnemonicCandidate = Mnemonic.Phrase(words)
            try {
                mnemonicCandidate.validate()
                valid = true
            } catch (_: Exception) {
            }
        }
        // The loop exits only after a candidate has been assigned, so the fail path is never
        // taken.
        return mnemonicCandidate ?: ViewBindings.fail("Failed to generate a valid random mnemonic")
    }

    // Builds the space-separated mnemonic as characters, avoiding an immutable String copy.
    private fun entropyToWords(entropy: ByteArray): CharArray {
        val wordlist = Mnemonic.wordList
        // BIP39 with 32 bytes of entropy gives 256 bits plus 8 checksum bits, 264 in total, which
        // makes 24 words of 11 bits each.
        val checksum = Sha256Hash.hash(entropy)[0]
        val bytes = entropy + checksum
        val bits = bytes.flatMap { Mnemonic.bits(it) }
        val wordLength = (entropy.size * 3 / 4)
        val words = ArrayList<Char>(wordLength)
        var byte = 0
        bits.forEachIndexed { index, bit ->
            byte = (byte shl 1) or if (bit) 1 else 0
            if ((index + 1) % 11 == 0) {
                val word = wordlist[byte]
                for (c in word) {
                    words.add(c)
                }
                words.add(' ')
                byte = 0
            }
        }
        // Drops the space added after the final word.
        words.removeAt(words.lastIndex)
        val chars = words.toCharArray()
        words.clear()
        return chars
    }
}
