package io.mivezo.app.home.fragment

import app.core.UiState as DataBundleKeys
import app.core.Logger3
import com.google.android.material.snackbar.Snackbar
import io.mivezo.common.app.analytics.Screen

private suspend fun HomeFragment.bindESims() {
  esimViewModel.value.purchasedESimsOutcomeState.collect { outcome ->
    if (outcome !is DataBundleKeys.Loading) {
      if (outcome is DataBundleKeys.Success) {
        homeAdapter.onFetchedESimInfo(outcome.data)
      } else if (outcome is DataBundleKeys.Failure) {
        Logger3.warn("Failed eSimInfo - Home")
        analyticsService.trackFailure(outcome, Screen.Home, "e sim")
        Snackbar.make(binding.root, outcome.message, Snackbar.LENGTH_LONG)
            .apply {
              // The action button is added only when actionText is non-null.
              outcome.actionText?.let { actionText ->
                setAction(actionText) { outcome.actionCallback() }
              }
            }
            .show()
      }
    }
  }
}
