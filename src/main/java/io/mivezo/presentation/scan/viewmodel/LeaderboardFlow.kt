package io.mivezo.presentation.scan.viewmodel

import app.core.ErrorMapper
import app.core.LeaderboardData
import app.core.LeaderboardState
import app.core.UiState
import app.core.ViewBindings
import io.mivezo.presentation.scan.model.DisplayState
import kotlinx.coroutines.flow.flow

internal fun ScanForPointsViewModel.requestLeaderboardData() = flow<UiState<LeaderboardData>> {
  emit(UiState.Loading)

  val leaderboardDateResult = getLeaderboardUseCase(Unit)

  if (leaderboardDateResult.isSuccess) {
    val leaderboardData = leaderboardDateResult.getOrThrow()
    topTenLeaderboard = leaderboardData.userDisplayData
      .let { LeaderboardState(leaderboardData.topTenLeaderboardData, DisplayState.TOP_TEN, it.userData.id) }
    secondRequest = LeaderboardState(leaderboardData.userPositionLeaderboardData, DisplayState.USER_POSITION, leaderboardData.userDisplayData.userData.id)
    // Set before Success is emitted, so collectors reacting to Success already see the top ten.
    leaderboardState.value = topTenLeaderboard
    emit(UiState.Success(leaderboardData))
  } else {
    // A failed result always carries an exception, so the assertion holds.
    val error = leaderboardDateResult.exceptionOrNull()!!
    val uiErrorMessage = ErrorMapper.map(error, accountScope).text
    // The retry action requests the whole leaderboard again, rerunning this flow.
    emit(UiState.OutcomeStateAction(message = uiErrorMessage,
      actionText = accountScope.localize(ViewBindings.leaderboardError), onAction = {
        leaderboardRequests.request(Unit)
      }
    ))
  }
  }
