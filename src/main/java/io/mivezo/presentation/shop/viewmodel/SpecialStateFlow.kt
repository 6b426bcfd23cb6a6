/*
 * Turns any UiState stream into text states for display. Error and action states become a Success
 * carrying the balance-error text, and pending states become Loading. A Success carrying a
 * DataBundlesSummary becomes a formatted price and duration range. Each upstream item yields
 * exactly one emission, in upstream order.
 */
package io.mivezo.presentation.shop.viewmodel

import app.core.DataBundlesSummary
import app.core.UiState
import app.core.ViewBindings
import io.mivezo.app.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialStateFlow(
    private val upstream: Flow<UiState<*>>,
    private val viewModel: ShopViewModel
) : Flow<UiState<String>> {
    override suspend fun collect(collector: FlowCollector<UiState<String>>) {
        upstream.collect {
            val mapped = when (it) {
                is UiState.ActionState, is UiState.Error -> UiState.Success(viewModel.repository.resolve(R.string.balance_error))
                UiState.Loading, UiState.Idle, UiState.Completed -> UiState.Loading
                is UiState.Success -> {
                    // A successful upstream value must be a DataBundlesSummary, or the cast
                    // throws. For example, cheapest 5 and expensive 20 give "5 - 20", and
                    // durations 7 and 30 give "7-30".
                    val dataRange = (it.data as DataBundlesSummary).run {
                        "$cheapest - $expensive"
                    }
                    val durationRange = (it.data as DataBundlesSummary).run {
                        "$lowerDuration-$higherDuration"
                    }
                    UiState.Success(
                        viewModel.repository.getString(
                            R.string.data_range_format,
                            dataRange,
                            durationRange
                        )
                    )
                }
            }
            collector.emit(mapped)
        }
    }
}
