/*
 * Applies each emitted home configuration to the fragment's adapter, then refreshes the customize
 * button and account cards from the adapter's resulting configuration.
 */
package io.mivezo.app.home.fragment

import app.core.HomeConfiguration
import kotlinx.coroutines.flow.FlowCollector

class HomeConfigCollector(private val fragment: HomeFragment) : FlowCollector<HomeConfiguration> {
  override suspend fun emit(value: HomeConfiguration) {
    fragment.homeAdapter.updateConfiguration(value)
    with(fragment) {
      homeAdapter.homeConfiguration.apply {
        updateCustomizeButton(this)
        updateAccountCardsVisibility(this)
      }
    }
  }
}
