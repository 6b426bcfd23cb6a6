package io.mivezo.presentation.crypto.viewmodel

import core.Asset.AdaAsset
import core.DecimalSettings
import app.core.UiState
import core.formatWithUnit
import core.unexpectedNull
import io.ktor.http.m
import io.ktor.http.o
import io.mivezo.presentation.crypto.model.TransactionSummaryModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits Processing first; if getOrThrow throws, no Confirmed state is emitted.
 */
internal suspend fun SendCryptoViewModel.onTransactionConfirmed(collector: FlowCollector<UiState<TransactionSummaryModel>>) {
    collector.emit(UiState.Loading)
    // A null preview is passed to unexpectedNull instead of continuing.
    val activeWallet = previewState.value ?: unexpectedNull()

    val (
        inputBalance,
        changeOutput,
        lovelace,
        assets,
        fee,
    ) = signUseCase(activeWallet).getOrThrow()

    val ownAssets = assets.filter {
        it.asset.isAda()
    }

    // Per-asset mapping applies only if the filtered list has an AdaAsset; otherwise the wallet's
    // ADA lines come first.
    val uiAssets = ownAssets.takeIf {
        it.isNotEmpty() && it.any {
            it.asset is AdaAsset
        }
    }?.map { (amount, asset) ->
        if (asset is AdaAsset) {
            // The ADA line shows this amount minus the wallet's adaAmount.
            asset.toDecimal(amount).subtract(
                asset.toDecimal(activeWallet.adaAmount),
                DecimalSettings(0L),
            ).toPlainString().let { feeAmount ->
                val formattedFeeCurrency = asset.m()
                formatWithUnit(asset.amountFormat(), feeAmount, formattedFeeCurrency)
            }
        } else {
            asset.formatWithSymbol(amount)
        }
    } ?: ownAssets.map { (amount, asset) ->
        asset.formatWithSymbol(amount)
    }.let { originA ->
        AdaAsset.amountLines(activeWallet.adaAmount) + originA
    }

    collector.emit(
        UiState.Success(
            TransactionSummaryModel(
                inputBalance.asString(),
                changeOutput.asString(),
                assets.joinToString(
                    transform = transactionAssetLabel,
                ),
                uiAssets,
                fee,
                AdaAsset.formatAmount(lovelace)
            )
        )
    )
}
