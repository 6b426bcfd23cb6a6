/*
 * Converts each successful wallet snapshot into display lists: transaction entries become Crypto
 * items with a fiat value, and NFT balances become Nft items. Prices are fetched once per
 * snapshot. If that fetch fails, an error state with a refresh action goes to the error collector,
 * and the lists without prices are still emitted downstream.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.CardanoNftBalance
import app.core.ErrorMapper
import io.mivezo.app.R
import app.core.TransactionEntry
import app.core.UiState
import app.core.cryptoOf
import app.core.nftOf
import com.ionspin.kotlin.bignum.decimal.BigDecimal
import io.mivezo.presentation.crypto.model.Crypto
import io.mivezo.presentation.crypto.model.Nft
import kotlinx.coroutines.flow.FlowCollector

internal class AssetsMapCollector(
    private val downstream: FlowCollector<Pair<List<Crypto>, List<Nft>>>,
    private val viewModel: CryptoWalletViewModel,
    private val errorCollector: FlowCollector<UiState<Unit>>
) : FlowCollector<UiState.Success<Pair<List<TransactionEntry>, List<CardanoNftBalance>>>> {

    override suspend fun emit(
        value: UiState.Success<Pair<List<TransactionEntry>, List<CardanoNftBalance>>>
    ) {
        val (transactions, nfts) = value.data
        val pricesResult = viewModel.priceUseCase.invoke(Unit)
        val prices = pricesResult.getOrNull()
        val assets = transactions.map { asset ->
            val balance = asset.asset.toDecimal(asset.amount)
            // Prices are looked up by ticker. A missing ticker or a failed fetch leaves price
            // null, so that asset's fiat value is null.
            val price = prices?.get(asset.asset.ticker())
            // Fiat value of the held quantity at the current price
            val fiat = price?.let { BigDecimal.fromDouble(it).multiply(balance).toStringExpanded().toDouble() }
            asset.asset.cryptoOf(asset.amount, fiat)
        }
        val requests = nfts.map { nftOf(it.asset, it.quantity) }
        // This runs before the downstream emission, so the error state reaches the error collector
        // first, and the lists are still emitted when pricing failed.
        pricesResult.onFailure { error ->
            val message = ErrorMapper.map(error, viewModel.strings).message
            val label = viewModel.strings.getString(R.string.retry)
            errorCollector.emit(
                UiState.error(
                    message = message,
                    actionText = label,
                    retry = RefreshAssetsAction(viewModel.assetsRequests)
                )
            )
        }
        downstream.emit(assets to requests)
    }
}
