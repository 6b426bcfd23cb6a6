/*
 * Reacts to each customization state by switching the home adapter's drag mode and the customize
 * button's text and selection, then refreshing the layout. The adapter is re-bound only when
 * draggable actually flips. END_CUSTOMISATION also saves the adapter's configuration, as it stands
 * after editing, through the view model.
 */
package io.mivezo.app.home.fragment

import app.core.FragmentHomeBinding
import app.core.hide
import io.mivezo.app.R
import io.mivezo.presentation.home.model.CustomizationState

internal suspend fun HomeFragment.bindCustomizeButton(homeBinding: FragmentHomeBinding) {
  homeViewModel.customizationState.collect { uiState ->
    updateAccountCardsVisibility(homeAdapter.homeConfiguration)

    when (uiState) {
      CustomizationState.START_CUSTOMISE -> {
        homeBinding.customizeButton.apply {
          setText(R.string.customise)
          if (homeAdapter.draggable) {
            homeAdapter.draggable = false
            homeAdapter.notifyDataSetChanged()
          }

          this.isSelected = false
        }
      }

      CustomizationState.IN_CUSTOMISATION -> {
        // This hide runs after the visibility update above, so the cards stay hidden while
        // customising until a later state's update shows them again.
        homeBinding.yourAccountCards.container.hide()

        homeBinding.customizeButton.apply {
          if (!homeAdapter.draggable) {
            homeAdapter.draggable = true
            homeAdapter.notifyDataSetChanged()
          }

          isSelected = true
          setText(R.string.done)
        }
      }

      CustomizationState.END_CUSTOMISATION -> {
        homeBinding.customizeButton.apply {
          setText(R.string.customise)
          if (homeAdapter.draggable) {
            homeAdapter.draggable = false
            homeAdapter.notifyDataSetChanged()
          }

          this.isSelected = false
        }

        val updatedHomeConfig = homeAdapter.homeConfiguration
        homeViewModel.updateHomeConfiguration(updatedHomeConfig)
      }
    }

    refreshLayout()
  }
}
