/*
 * On each Success, treats the first list as token entries and the second as NFT balances, saves
 * them in assetBalances and nftBalances, and emits their option lists; any other state is
 * re-emitted with only its type cast.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.UiState as OutcomeState
import io.mivezo.presentation.crypto.model.Crypto
import io.mivezo.presentation.crypto.model.Nft
import kotlinx.coroutines.flow.FlowCollector
import app.core.TransactionEntry
import app.core.CardanoNftBalance

@Suppress("UNCHECKED_CAST")
internal class SendCryptoViewModelAvailableAssetsCollector(
    private val collector: FlowCollector<OutcomeState<Pair<List<Crypto>, List<Nft>>>>,
    private val `viewModel`: SendCryptoViewModel
) : FlowCollector<OutcomeState<Pair<List<*>, List<*>>>> {
    override suspend fun emit(value: OutcomeState<Pair<List<*>, List<*>>>) {
        when {
            value is OutcomeState.Success -> {
                val crypto = value.data.first
                val nfts = value.data.second
                // State is set before emitting, so downstream already sees the new assetBalances and
                // nftBalances.
                `viewModel`.assetBalances.value = crypto as List<TransactionEntry>
                // Both list casts are unchecked because of type erasure, which is why the class
                // suppresses UNCHECKED_CAST.
                `viewModel`.nftBalances.value = nfts as List<CardanoNftBalance>
                // The options are built from the same lists just stored, so the emitted options
                // match the view model's balances.
                val cryptoOption = SendCryptoViewModel.toAmountLabels(`viewModel`, crypto)
                val nftOption = SendCryptoViewModel.toNftOptions(`viewModel`, nfts)
                collector.emit(OutcomeState.Success(cryptoOption to nftOption))
            }

            else -> collector.emit(value as OutcomeState<Pair<List<Crypto>, List<Nft>>>)
        }
    }
}
