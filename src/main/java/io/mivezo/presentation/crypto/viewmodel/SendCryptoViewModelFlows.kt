package io.mivezo.presentation.crypto.viewmodel

import app.core.LoadResult2
import app.core.UiState
import app.core.WalletAccount
import io.mivezo.presentation.crypto.model.TransactionSummaryModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

/*
 * The flows of SendCryptoViewModel that are built from suspend lambdas, kept in Kotlin.
 */

/**
 * A preview request for every change of the amounts, the selected NFTs or the note. This side
 * effect runs for every input, including inputs without items, which never reach the preview
 * request; for the rest, a newer input cancels the preview still being fetched for the older one.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun SendCryptoViewModel.previewRequestFlow(): Flow<UiState<WalletAccount>> =
    combine(
        SendCryptoViewModelAmountEntries(assetAmounts),
        SendCryptoViewModelNftEntries(selectedNftBalances),
        transactionNote,
        ::transactionPreview,
    )
        .onEach { TransactionPreviewClear(this).invokeSuspend(it) }
        .filterNot { it.first.isEmpty() }
        .flatMapLatest { (items, note) ->
            flow { TransactionPreviewFlow(this@previewRequestFlow, items, note).invokeSuspend(this) }
                .catch { TransactionPreviewError(this@previewRequestFlow).invokeSuspend(this, it) }
        }

/** True once any token or NFT is selected. */
fun SendCryptoViewModel.hasSelectedAnyAssetFlow(): Flow<Boolean> =
    combine(selectedNftBalances, selectedAssets) { nfts, assets -> nfts.isNotEmpty() || assets.isNotEmpty() }

/** The check of the typed address; a newer address cancels the check of the older one. */
@OptIn(ExperimentalCoroutinesApi::class)
fun SendCryptoViewModel.addressInputStateFlow(): Flow<LoadResult2> =
    addressState.mapLatest { addressInputState(it?.trim()) }

/** True when tokens are selected, their amounts are all affordable, or NFTs are selected. */
fun amountsValidFlow(hasAssets: Flow<Boolean>, amountsValid: Flow<Boolean>, hasNfts: Flow<Boolean>): Flow<Boolean> =
    combine(hasAssets, amountsValid, hasNfts) { assets, amounts, nfts -> (!assets || amounts) && (assets || nfts) }
        .distinctUntilChanged()

/** The summary line of what is sent; it also changes when a new preview arrives. */
fun SendCryptoViewModel.summaryAmountFlow(): Flow<String> =
    combine(assetAmounts, selectedNftBalances, previewState) { amounts, nfts, preview ->
        summaryAmount(amounts, nfts, preview)
    }

/** Signs and submits the previewed transaction; a failure ends in an ActionState with its message. */
fun SendCryptoViewModel.transactionConfirmedFlow(): Flow<UiState<TransactionSummaryModel>> =
    flow { onTransactionConfirmed(this) }
        .catch { onTransactionConfirmedError(this, it) }
