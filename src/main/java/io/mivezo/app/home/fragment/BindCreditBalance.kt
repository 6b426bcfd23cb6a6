/*
 * Turns each credit-balance state from mobileViewModel into UI feedback: a failure is logged,
 * tracked for the Home screen and shown in a long snackbar, while a success refreshes the credits
 * in homeAdapter.
 */
package io.mivezo.app.home.fragment

import app.core.Logger
import app.core.UiState
import com.google.android.material.snackbar.Snackbar
import io.mivezo.common.app.analytics.Screen

internal suspend fun HomeFragment.bindWucsCreditBalance() {
    // collect suspends until the flow ends or the calling coroutine is cancelled.
    mobileViewModel.creditBalance.collect { state ->
        when (state) {
            UiState.Loading -> {
                // nothing to do while loading
            }

            is UiState.ActionState -> {
                Logger.warn("Failed loadCreditBalance - Home")
                analyticsTracker.trackEvent(state, Screen.Home, "loadCreditsBalance")
                Snackbar.make(binding.root, state.message, Snackbar.LENGTH_LONG).show()
            }

            is UiState.Success -> {
                homeAdapter.updateCredits(state.data)
            }

            else -> Unit
        }
    }
}
