/*
 * Wraps a flow of user display states and rewrites error states before they reach the collector.
 * The hand-written Flow subscribes to uiStateFlow on each collect and forwards values one at a
 * time, in order.
 */
package io.mivezo.presentation.scan.viewmodel

import app.core.UiState
import app.core.UserDisplayData
import app.core.ViewBindings
import io.mivezo.app.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun ScanForPointsViewModel.uiStateMapFlow(uiStateFlow: Flow<UiState<UserDisplayData>>) = object : Flow<UiState<UserDisplayData>> {

  override suspend fun collect(
    collector: FlowCollector<UiState<UserDisplayData>>
  ) = uiStateFlow.collect(object : FlowCollector<UiState<UserDisplayData>> {
    override suspend fun emit(value: UiState<UserDisplayData>) {
      // Only OutcomeStateAction is rewritten, and any action it held is dropped. All other states
      // pass through unchanged.
      val localizedValue = when (value) {
        // Errors are replaced by a fresh one carrying only the default message
        is UiState.OutcomeStateAction -> UiState.OutcomeStateAction(
          message = accountScope.getString(R.string.error_generic)
        )

        else -> value
      }
      collector.emit(localizedValue)
    }
  })
}
