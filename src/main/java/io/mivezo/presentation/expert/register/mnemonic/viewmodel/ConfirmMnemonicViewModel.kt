/*
 * Runs a mnemonic check where the user must find, in a shuffled list of the mnemonic's words, the
 * words at four chosen positions. The chosen positions, the shuffled order and the confirmed
 * positions are kept in SavedStateHandle, so a recreated instance restores them. Each pick updates
 * state: a wrong pick clears progress and emits Reset, and once four distinct positions are
 * confirmed, Complete follows.
 */
package io.mivezo.presentation.expert.register.mnemonic.viewmodel
import app.core.MiscUtils

import app.core.illegalState
import app.core.MnemonicCode
import androidx.lifecycle.SavedStateHandle
import app.core.WordPickerViewModel
import io.mivezo.domain.did.model.AccountRegister
import io.mivezo.presentation.expert.register.viewmodel.ExpertUserRegisterViewModel
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

class ConfirmMnemonicViewModel(
    val savedState: SavedStateHandle,
    model: ExpertUserRegisterViewModel
) : WordPickerViewModel(model) {

    // pick a random set of 4 distinct indices of mnemonic words to confirm

    val wordsToConfirm: List<Int> = savedState.get<IntArray>(KEY_WORDS_TO_CONFIRM)?.toList() ?: run {

        val indices = mutableSetOf<Int>()

        // each value comes from a generator seeded with the current time in milliseconds
        do
            // The set drops repeats, so the loop runs until four distinct indices exist; the
            // mnemonic needs at least four words or it never ends.
            indices += Random(Clock.System.now().toEpochMilliseconds()).nextInt(mnemonic.toWordList().size)
        while (indices.size < 4)

        // Sorting fixes ascending order for orderText, e.g. {7, 2, 10, 0} becomes [0, 2, 7, 10].
        indices.sorted().toList().also { lst ->
            savedState[KEY_WORDS_TO_CONFIRM] = lst.toIntArray()
        }
    }

    // words of the mnemonic persisted in saved state shuffled
    private val words by lazy {
        // The shuffle runs once and is stored, so the word order stays the same across recreation.
        savedState.get<List<String>>(KEY_WORDS) ?: run {
            val list = mnemonic.toWordList().toMutableList().apply {
                shuffle()
            }

            savedState[KEY_WORDS] = list

            list
        }
    }

    private val confirmedIndices = mutableSetOf<Int>()

    private val restored: Boolean

    val state: MutableStateFlow<MnemonicState>

    /**
     * Read from the parent model on each access; fails if its state is not AccountRegister or has
     * no mnemonic code.
     */
    val mnemonic: MnemonicCode
        get() = MnemonicCode(
            (model.state.value as AccountRegister).mnemonicCode
                ?: illegalState()
        )

    /**
     * Turns zero-based positions into one-based text, e.g. [0, 2, 7, 10] gives "1, 3, 8, 11".
     */
    fun orderText() = wordsToConfirm.joinToString { "${it + 1}" }

    init {

        val confirmed = savedState.get<IntArray>(KEY_CONFIRMED)

        confirmed?.forEach {
            confirmedIndices += it
        }

        restored = (confirmed != null)

        state = MutableStateFlow(
            if (restored)
                if (confirmedIndices.size == 4) MnemonicState.Complete else MnemonicState.Partial
            else MnemonicState.Idle
        )

    }

    override val pages get() = words

    fun onWordConfirmed(page: Int, inOrderIndex: Int) {
        val word = words[inOrderIndex]
        // page is the mnemonic position and inOrderIndex indexes the shuffled list, so the pick is
        // right when both give the same word.
        val isValidWord = word == mnemonic.toWordList()[page]

        if (isValidWord) {
            state.value = MnemonicState.ValidWord(word, page, inOrderIndex)
            confirmedIndices += page
        } else {
            confirmedIndices.clear()
            state.value = MnemonicState.Reset
        }

        savedState[KEY_CONFIRMED] = confirmedIndices.toIntArray().takeIf { it.isNotEmpty() }

        if (confirmedIndices.size == 4) {
            scope.launch {
                // ValidWord is emitted first, and Complete replaces it 500 ms later.
                delay(500)
                state.value = MnemonicState.Complete
            }
        }
    }

    override fun onValidated() {
        model.onMnemonicValidated()
    }

    companion object {
        private const val KEY_CONFIRMED = "CONFIRMED_STATE_KEY"
        private const val KEY_WORDS_TO_CONFIRM = "WORDS_TO_CONFIRM_STATE_KEY"
        private const val KEY_WORDS = "WORDS_STATE_KEY"
    }

}
