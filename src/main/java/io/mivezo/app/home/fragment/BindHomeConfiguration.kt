package io.mivezo.app.home.fragment
import app.core.UiState

// The home cards follow the view model's configuration: the adapter takes each new order, then
// the customise button and the account cards are updated from it.
internal suspend fun HomeFragment.bindHomeConfiguration() {
    homeViewModel.items.collect(HomeConfigCollector(this))
}
