/*
 * Turns each MnemonicState from the confirm view model into changes to
 * ConfirmMnemonicCodeFragment's adapter selections and confirm button, and runs inside that
 * fragment's view-lifecycle coroutine.
 */
package io.mivezo.app.ssa.register.mnemonic.fragment

import io.mivezo.presentation.expert.register.mnemonic.viewmodel.MnemonicState
import kotlinx.coroutines.flow.FlowCollector

class MnemonicStateCollector(
    private val fragment: ConfirmMnemonicCodeFragment
) : FlowCollector<MnemonicState> {

    override suspend fun emit(value: MnemonicState) {
        when (value) {
            MnemonicState.Reset -> {
                fragment.binding.confirmButton.isEnabled = false
                // Positions are taken before clearing; for example, selections at 1 and 4 lead to
                // two row refreshes.
                val indexes = fragment.mnemonicAdapter.selectedWords.map { it.position }
                fragment.mnemonicAdapter.selectedWords.clear()

                indexes.forEach {
                    fragment.mnemonicAdapter.notifyItemChanged(it)
                }

            }
            is MnemonicState.ValidWord -> {
                val word = value

                // The ValidWord value itself is the stored selection, and its position names the
                // row to redraw.
                fragment.mnemonicAdapter.selectedWords.add(word)
                fragment.mnemonicAdapter.notifyItemChanged(word.position)
            }
            MnemonicState.Complete -> {
                fragment.binding.confirmButton.isEnabled = true
            }
            // These states change nothing on screen.
            MnemonicState.Idle, MnemonicState.Partial -> Unit
        }
    }

}
