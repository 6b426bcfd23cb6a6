package io.mivezo.presentation.scan.viewmodel

import app.core.AppLogger
import app.core.UiState
import io.mivezo.presentation.wifi.ConnectivityState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * The connectivity state is not read, so every trigger reruns the same upload.
 */
internal suspend fun ScanForPointsViewModel.checkStoredScanDataFlatMap(
  checkDataTrigger: FlowCollector<UiState<Boolean>>,
  it: ConnectivityState
) = checkDataTrigger.emitAll(flow<UiState<Boolean>> {
  emit(UiState.Loading)

  val result = leaderboardRepository(Unit)

  // On failure only a log line is written, so collectors stay on Loading.
  if (result.isSuccess) {
    val scanDataUpload = result.getOrThrow()
    AppLogger.DEFAULT.debug("Success trying to upload scanning sessions")
    emit(
      UiState.Success(scanDataUpload)
    )
  } else {
    AppLogger.DEFAULT.debug("Failed trying to upload scanning sessions")
  }
})
