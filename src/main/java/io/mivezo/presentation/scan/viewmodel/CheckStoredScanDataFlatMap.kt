/*
 * Turns connectivity changes into a stream of states for stored scan data. Each status starts an
 * inner flow that emits Loading, calls leaderboardRepository and then emits Success with its
 * value. Because transformLatest is used, a newer status cancels any inner flow that is still
 * running.
 */
package io.mivezo.presentation.scan.viewmodel

import app.core.Logger
import app.core.UiState
import io.mivezo.presentation.wifi.ConnectivityState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

internal suspend fun ScanForPointsViewModel.checkStoredScanDataFlatMap(
  checkDataTrigger: FlowCollector<UiState<Boolean>>,
  it: ConnectivityState
) = checkDataTrigger.emitAll(flow<UiState<Boolean>> {
  emit(UiState.Loading)

  // The repository is invoked with Unit, and the isSuccess and getOrThrow checks below read its
  // result.
  val result = leaderboardRepository(Unit)

  if (result.isSuccess) {
    val scanDataUpload = result.getOrThrow()
    Logger.DEFAULT.debug("Success trying to upload scanning sessions")
    emit(
      UiState.Success(scanDataUpload)
    )
  } else {
    // On failure only a log line is written, so Loading is the last state collectors see until the
    // next status arrives.
    Logger.DEFAULT.debug("Failed trying to upload scanning sessions")
  }
})

/**
 * Starts with a disconnected state, waits on each status, and reruns the upload for the latest
 * one.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun checkStoredScanData(viewModel: ScanForPointsViewModel, networkStatus: Flow<ConnectivityState>): Flow<UiState<Boolean>> =
  networkStatus.onStart { emitDisconnectedState() }.onEach { checkStoredScanDataDelay(it) }
    .transformLatest { viewModel.checkStoredScanDataFlatMap(this, it) }
