/*
 * Writes the passphrase from each success state into the sheet's text field.
 */
package io.mivezo.app.home.sheet

import app.core.UiState
import app.core.charsToString
import io.mivezo.app.databinding.BottomSheetPaperWalletWelcomeBackBinding
import io.mivezo.domain.account.model.Passphrase
import kotlinx.coroutines.flow.FlowCollector

internal class PassphraseCollector(
    private val binding: BottomSheetPaperWalletWelcomeBackBinding
) : FlowCollector<UiState<Passphrase>> {

    override suspend fun emit(value: UiState<Passphrase>) {
        // Any other state leaves the field's current text unchanged.
        if (value is UiState.Success<Passphrase>) {
            binding.passphraseEditText.setText(charsToString(value.data.requireValue()))
        }
    }
}
