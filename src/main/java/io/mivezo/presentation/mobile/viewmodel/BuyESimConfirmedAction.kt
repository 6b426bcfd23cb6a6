/*
 * Runs a confirmed eSim order as a suspend function that writes to a FlowCollector, emitting
 * Loading and then one final UiState. The package's eSimId selects a top-up of an existing eSim or
 * the purchase of a new one. Either repository call yields a Result, which is mapped to a success
 * model carrying the package's prices and then folded into Success or an error state.
 */
package io.mivezo.presentation.mobile.viewmodel

import app.core.ErrorMapper
import app.core.ESimPackageUseCase
import app.core.PurchaseESimUseCase
import app.core.ViewBindings
import app.core.UiState
import app.core.formatDataSize
import io.mivezo.app.R
import io.mivezo.core.exception.ApiException
import io.mivezo.presentation.mobile.model.ESimPackageModel
import io.mivezo.presentation.mobile.model.ESimProcessSuccessModel
import io.mivezo.presentation.mobile.model.ESimProcessSummaryModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Compared only with the first entry of an ApiException's errorCodes, and passed on as the error
 * state's errorCode so the screen can tell this failure apart.
 */
private const val INSUFFICIENT_USER_BALANCE = "insufficient_user_balance"

internal class BuyESimConfirmedAction(
    private val eSimPackage: ESimPackageModel.AvailableESimPackageModel,
    private val viewModel: ESimDetailViewModel,
) : suspend (FlowCollector<UiState<ESimProcessSuccessModel>>) -> Unit {

    /**
     * Emits Loading before either repository call starts, so observers see progress first.
     */
    override suspend operator fun invoke(collector: FlowCollector<UiState<ESimProcessSuccessModel>>) {
        collector.emit(UiState.Loading)
        val eSimId = eSimPackage.eSimId
        val packageTypeId = eSimPackage.packageTypeId
        // A package that already has an eSim id tops that eSim up; otherwise a new eSim is bought
        val result = if (!eSimId.isNullOrEmpty())
            // Both branches attach the same price summary. Only the payload differs: the top-up
            // carries the formatted data size and the purchase carries the new simId. An empty
            // eSimId such as "" counts as absent and takes the purchase branch.
            viewModel.accountRepository.invoke(
                ESimPackageUseCase.Params(packageTypeId, eSimId)
            ).map { purchasedPackage ->
                ESimProcessSuccessModel.ESimTopUpSuccessModel(
                    formatDataSize(purchasedPackage.data),
                    ESimProcessSummaryModel(eSimPackage.fiatPrice, eSimPackage.wucsPrice),
                )
            }
        else
            viewModel.eSimRepository.invoke(
                PurchaseESimUseCase.Params(packageTypeId)
            ).map { eSim ->
                ESimProcessSuccessModel.ESimPurchaseSuccessModel(
                    eSim.simId,
                    ESimProcessSummaryModel(eSimPackage.fiatPrice, eSimPackage.wucsPrice),
                )
            }
        val state = result.fold(
            onSuccess = { UiState.Success(it) },
            onFailure = { error ->
                when {
                    // Only the first code is checked: ["insufficient_user_balance", "x"] matches,
                    // but ["x", "insufficient_user_balance"] falls through to the generic
                    // ApiException branch. The message is filled in with the package's wucsPrice.
                    error is ApiException &&
                        error.errorCodes.firstOrNull() == INSUFFICIENT_USER_BALANCE ->
                        UiState.error(
                            message = viewModel.stringProvider.getString(
                                R.string.insufficient_balance_template,
                                eSimPackage.wucsPrice,
                            ),
                            errorCode = INSUFFICIENT_USER_BALANCE,
                        )
                    // Other API failures take their message from ErrorMapper. Non-API errors use
                    // their own message, or the unknown_error string when that message is null.
                    error is ApiException ->
                        UiState.error(ErrorMapper.map(error, viewModel.stringProvider).message)
                    else ->
                        UiState.error(
                            error.message ?: viewModel.stringProvider.getString(R.string.unknown_error)
                        )
                }
            },
        )
        // Exactly one terminal state follows the Loading emission.
        collector.emit(state)
    }
}
