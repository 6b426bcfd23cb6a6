/*
 * Drives the home crypto balance from the feature set, and collectLatest cancels the previous
 * balance collection whenever features change. Only with WALLET enabled and a SELF_SOVEREIGN
 * account are the asset request outcome and the non-null asset state combined and fed to the home
 * adapter, with ActionState outcomes logged, tracked and shown in a snackbar. Every other case
 * collects an empty flow.
 */
package io.mivezo.app.home.fragment
import app.core.Logger3

import app.core.UiState as DataBundleKeys
import app.core.Logger
import com.google.android.material.snackbar.Snackbar
import io.mivezo.common.app.analytics.Screen
import io.mivezo.domain.account.model.AccountType
import io.mivezo.domain.config.model.Feature
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun HomeFragment.bindCryptoBalance() {
  homeViewModel.featureRepository.features.collectLatest { features ->
    val balanceFlow = if (Feature.WALLET in features) {
      // A missing account type counts as CUSTODY_SERVICE, so that account gets no balance flow.
      val accountType = cryptoViewModel.value.accountProvider.getAccountType()
          ?: AccountType.CUSTODY_SERVICE
      if (accountType == AccountType.SELF_SOVEREIGN) {
        // combine waits until both flows have emitted once, then reruns on each new value with the
        // other flow's latest value.
        combine(cryptoViewModel.value.assetsRequest,
            cryptoViewModel.value.assetsState.filterNotNull()) { outcome, assets ->
          homeAdapter.onFetchedAssets(outcome, assets, prefs.isCryptoHidden())
          if (outcome is DataBundleKeys.ActionState) {
            Logger.warn("Failed bindCryptoBalance - Home")
            analyticsTracker.trackEvent(outcome, Screen.Home, "bindCryptoBalance")
            Snackbar.make(binding.root, outcome.message, Snackbar.LENGTH_LONG)
                .apply {
                  outcome.actionText?.let { actionText ->
                    setAction(actionText) { outcome.callback?.invoke() }
                  }
                }.show()
          }
        }
      } else {
        emptyFlow<Unit>()
      }
    } else {
      emptyFlow<Unit>()
    }
    // This suspends the outer lambda until the balance flow completes or new features arrive; the
    // empty flows complete at once.
    balanceFlow.collect()
  }
}
