package io.mivezo.app.home.fragment

import app.core.UiState

internal suspend fun HomeFragment.bindHomeConfiguration() {
    homeViewModel.configuration.collect { config ->
        binding.account.useKyc = when (config) {
            // Until a configuration loads successfully, KYC stays off for both the account view
            // and the adapter.
            UiState.Loading, is UiState.Error -> false
            is UiState.Success -> config.data.isInKycRegion
        }

        homeAdapter.uiState.isInKycRegion = binding.account.useKyc
        homeAdapter.uiState.netId = if (config is UiState.Success) config.data.netId else null

        homeAdapter.homeConfiguration = config
        // Scan history is requested again on every configuration emission, including loading and
        // error states.
        homeViewModel.retrieveScanHistory()
    }
}
