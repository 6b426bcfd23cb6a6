/*
 * Checks MnemonicGenerator against the BIP39 rules held in Mnemonic. A generated phrase must split
 * into 24 space-separated words, validate, and convert back to its entropy. A phrase whose
 * checksum was altered must be refused.
 */
package io.mivezo.crypto

import app.core.MnemonicGenerator
import io.mivezo.crypto.bip39.Mnemonic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The self-custody wallet's 24 words: a new phrase passes the BIP39 check, a wrong checksum fails it. */
class MnemonicGeneratorTest {

    @Test
    fun generatedPhraseHas24WordsAndPassesTheCheck() {
        val phrase = MnemonicGenerator.generateMnemonic()
        val words = phrase.chars.concatToString().split(' ')
        assertEquals(24, words.size)
        phrase.validate()
        // Under BIP39, 24 words of 11 bits carry 264 bits: 256 of entropy plus 8 of checksum. The
        // entropy is therefore 32 bytes.
        assertEquals(32, phrase.toBytes().size)
    }

    @Test
    fun phraseWithAWrongChecksumIsRefused() {
        val words = MnemonicGenerator.generateMnemonic().chars.concatToString().split(' ').toMutableList()
        // The last word's lowest bit is a checksum bit: flipping it keeps the entropy and breaks the checksum.
        words[23] = Mnemonic.wordList[Mnemonic.wordList.indexOf(words[23]) xor 1]
        // Any exception thrown by validate passes the test.
        assertThrows(Exception::class.java) { Mnemonic.Phrase(words.joinToString(" ").toCharArray()).validate() }
    }
}
