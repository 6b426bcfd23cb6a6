/*
 * Builds the confirmation summary for a send. It emits Loading, signs the current preview, and
 * emits Success with the input and change addresses, a bundle string, the asset lines, the fee and
 * the lovelace total. With no preview in previewState it calls ViewBindings.fail, and getOrThrow
 * rethrows a failed signing out of this function.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.AmountFormatter
import app.core.Asset2
import app.core.Asset2.AdaAsset
import app.core.UiState
import app.core.ViewBindings
import io.mivezo.presentation.crypto.model.TransactionSummaryModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SendCryptoViewModel.onTransactionConfirmed(collector: FlowCollector<UiState<TransactionSummaryModel>>) {
    collector.emit(UiState.Loading)
    val activeWallet = previewState.value ?: ViewBindings.fail("No transaction preview")

    val (
        inputBalance,
        changeOutput,
        lovelace,
        assets,
        fee,
    ) = signUseCase(activeWallet).getOrThrow()

    // NFTs are left out of the per-line list, but the joined bundle string below still uses every
    // asset.
    val ownAssets = assets.filter {
        it.asset !is Asset2.NftAsset
    }

    // Per-asset mapping applies only if the filtered list has an AdaAsset; otherwise the change
    // amount's ADA line comes first.
    val uiAssets = ownAssets.takeIf {
        it.isNotEmpty() && it.any {
            it.asset is AdaAsset
        }
    }?.map { (amount, asset) ->
        if (asset is AdaAsset) {
            // The ADA line shows this amount minus the change amount bound to it.
            asset.toDecimal(amount).subtract(
                asset.toDecimal(activeWallet.changeAmount ?: "0"),
            ).toStringExpanded().let { feeAmount ->
                val formattedFeeCurrency = asset.displayTicker()
                // For example, if toDecimal gives 5 for the ADA amount and 2 for changeAmount, the
                // line shows 3 with the ticker.
                AmountFormatter.formatWithTicker(asset.decimals(), feeAmount, formattedFeeCurrency)
            }
        } else {
            asset.formatWithSymbol(amount)
        }
    } ?: ownAssets.map { (amount, asset) ->
        asset.formatWithSymbol(amount)
    }.let { originA ->
        listOf(AdaAsset.INSTANCE.formatWithSymbol(activeWallet.changeAmount ?: "0")) + originA
    }

    // Lovelace is shown through the ADA formatter, and uiAssets is copied into an ArrayList for
    // the model.
    collector.emit(
        UiState.Success(
            TransactionSummaryModel(
                inputBalance.bech32Address,
                changeOutput.bech32Address,
                assets.joinToString(
                    transform = ::formatBundleEntry,
                ),
                ArrayList(uiAssets),
                fee,
                AdaAsset.INSTANCE.formatWithSymbol(lovelace)
            )
        )
    )
}
