package io.mivezo.app.home.fragment

import app.core.Logger
import app.core.UiState
import com.google.android.material.snackbar.Snackbar
import io.mivezo.common.app.analytics.Screen
import io.mivezo.domain.config.model.Feature

internal suspend fun HomeFragment.bindScanForPoints() {
    scanViewModel.leaderboardMapped.collect { state ->
        when (state) {
            UiState.Loading -> {
                // nothing to do while loading
            }

            is UiState.ActionState -> {
                // Errors are logged, tracked against the Home screen and shown to the user.
                Logger.warn("Failed loadScanForPointsPoints - Home")
                analyticsTracker.trackEvent(state, Screen.Home, "loadScanForPointsPoints")
                Snackbar.make(binding.root, state.message, Snackbar.LENGTH_LONG).show()
            }

            is UiState.Success -> {
                // The features are read as they are now: collecting them here would never end (they
                // are a state flow) and hold back the later points.
                homeViewModel.featureRepository.features.value.let {
                    // Scan counts as enabled whenever SCAN is among the enabled features.
                    val isScanEnabled = Feature.SCAN in it
                    homeAdapter.updateScanPoints(
                        isScanEnabled,
                        state.data.userData.points
                    )
                }
            }

            else -> Unit
        }
    }
}
