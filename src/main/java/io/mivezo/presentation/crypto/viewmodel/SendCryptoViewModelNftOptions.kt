/*
 * Turns the view model's NFT balance state into NFT options through
 * SendCryptoViewModel.toNftOptions, emitting one option list for each balance list.
 */
package io.mivezo.presentation.crypto.viewmodel
import app.core.TransactionEntry

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.core.CardanoNftBalance
import io.mivezo.presentation.crypto.model.Nft
import kotlinx.coroutines.flow.MutableStateFlow

class SendCryptoViewModelNftOptions(impl: MutableStateFlow<List<CardanoNftBalance>>, val viewModel: SendCryptoViewModel) : Flow<List<Nft>> {
    /**
     * Collecting a MutableStateFlow starts with its current value and skips a value equal to the
     * previous one, so an equal list is not mapped again.
     */
    val upstream: Flow<List<CardanoNftBalance>?> = impl
    override suspend fun collect(collector: FlowCollector<List<Nft>>) {
        upstream.collect(object : FlowCollector<List<CardanoNftBalance>?> {
            override suspend fun emit(value: List<CardanoNftBalance>?) {
                // A null upstream list is emitted as an empty list, so collectors always receive a
                // non-null list of NFT options.
                collector.emit(value?.let { list: List<CardanoNftBalance> ->
                    SendCryptoViewModel.toNftOptions(viewModel, list)
                } ?: emptyList())
            }
        })
    }
}
