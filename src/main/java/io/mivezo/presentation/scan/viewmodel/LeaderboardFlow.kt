/*
 * Loads leaderboard data through getStatusUseCase and exposes it as a flow of UI states. On
 * success it stores two LeaderboardState values, top ten and user position, both tagged with the
 * user's id, and shows the first through leaderboardState. On failure it emits an error with a
 * retry action.
 */
package io.mivezo.presentation.scan.viewmodel

import app.core.ErrorMapper
import app.core.LeaderboardState
import app.core.UiState
import app.core.ViewBindings
import app.core.ScanForPointsLeaderboard
import io.mivezo.app.R
import io.mivezo.presentation.scan.model.DisplayState
import kotlinx.coroutines.flow.flow

internal fun ScanForPointsViewModel.requestLeaderboardData() = flow<UiState<ScanForPointsLeaderboard>> {
  emit(UiState.Loading)

  val leaderboardDateResult = getStatusUseCase(Unit)

  if (leaderboardDateResult.isSuccess) {
    val leaderboardData = leaderboardDateResult.getOrThrow()
    firstRequest = leaderboardData.userDisplayData
      .let { LeaderboardState(leaderboardData.topTenLeaderboardData, DisplayState.TOP_TEN, it.userData.id) }
    secondRequest = LeaderboardState(leaderboardData.userPositionLeaderboardData, DisplayState.USER_POSITION, leaderboardData.userDisplayData.userData.id)
    // The top-ten view is published first, and secondRequest is kept for switching.
    leaderboardState.value = firstRequest
    emit(UiState.Success(leaderboardData))
  } else {
    // This relies on a failed result always carrying an exception.
    val error = leaderboardDateResult.exceptionOrNull()!!
    val uiErrorMessage = ErrorMapper.map(error, accountScope).text
    emit(UiState.OutcomeStateAction(message = uiErrorMessage,
      actionText = accountScope.getString(R.string.retry), onAction = {
        leaderboardRequests.trySend(Unit)
      }
    ))
  }
  }
