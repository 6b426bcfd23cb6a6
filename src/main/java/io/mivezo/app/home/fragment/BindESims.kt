/*
 * Feeds purchased eSIM results into the home adapter. Loading is ignored and Success passes its
 * data on. ActionState is logged, tracked and shown as a snackbar with an optional action button,
 * and any other outcome is dropped.
 */
package io.mivezo.app.home.fragment
import app.core.Logger3

import app.core.UiState as DataBundleKeys
import app.core.Logger
import com.google.android.material.snackbar.Snackbar
import io.mivezo.common.app.analytics.Screen

internal suspend fun HomeFragment.bindESims() {
  esimViewModel.value.purchasedESims.collect { outcome ->
    if (outcome !is DataBundleKeys.Loading) {
      if (outcome is DataBundleKeys.Success) {
        homeAdapter.onFetchedESimInfo(outcome.data)
      } else if (outcome is DataBundleKeys.ActionState) {
        Logger.warn("Failed eSimInfo - Home")
        analyticsTracker.trackEvent(outcome, Screen.Home, "e sim")
        Snackbar.make(binding.root, outcome.message, Snackbar.LENGTH_LONG)
            .apply {
              // The action button is added only when actionText is non-null.
              outcome.actionText?.let { actionText ->
                setAction(actionText) { outcome.callback?.invoke() }
              }
            }
            .show()
      }
    }
  }
}
