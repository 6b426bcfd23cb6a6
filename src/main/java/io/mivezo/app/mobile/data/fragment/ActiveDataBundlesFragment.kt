/*
 * Shows the user's active data bundles as a list, fed by a view model shared with the host
 * activity. When the view is created, the fragment either sets up a toolbar or hides the app bar.
 * It then wires up the list and the add button and collects the view model's bundle state. A
 * loading state shows a shimmer placeholder, and a success state fills the adapter and reveals the
 * list and button. An action state logs an analytics event and shows a snackbar, while any other
 * state leaves the screen unchanged.
 */
package io.mivezo.app.mobile.data.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.core.extensions.repeatOnResumed
import io.mivezo.app.databinding.FragmentActiveDataBundlesBinding
import io.mivezo.app.mobile.data.adapter.BundlesUsageInfoAdapter
import io.mivezo.common.app.analytics.Screen
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.mobile.viewmodel.DataBundlesViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.core.ActionClickListener
import app.core.AnalyticsService
import app.core.BottomSpaceDecoration
import app.core.ClickAction
import app.core.ClickHandler2
import io.mivezo.presentation.mobile.model.BundleUsageInfoModel
import org.koin.android.ext.android.inject
import app.core.UiState
import app.core.hide
import app.core.show

class ActiveDataBundlesFragment :
    BaseFeatureFragment<FragmentActiveDataBundlesBinding>() {
    override val feature = Feature.NETWORK
    override val screenName = "DataScreen"

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentActiveDataBundlesBinding = FragmentActiveDataBundlesBinding::inflate

    /**
     * Scoped to the host activity, so this fragment shares the same view model instance and its
     * state with other fragments of that activity.
     */
    private val viewModel: DataBundlesViewModel by activityViewModel()
    private val tracker: AnalyticsService by inject()

    private val adapter = BundlesUsageInfoAdapter(null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.also { binding ->

            if (arguments?.getBoolean("HAS_TOOLBAR", false) == true) {
                setupToolbar(binding.actionbar.toolbar, true, getString(R.string.your_data))
            } else {
                binding.actionbar.root.hide()

                // Without the app bar the scroll view must not be laid out below it
                binding.activeDataBundlesScrollView.apply {
                    (layoutParams as CoordinatorLayout.LayoutParams).behavior = null
                    // Clearing the behavior does not trigger a layout by itself, so without this
                    // request the old offset would stay until some later layout pass.
                    requestLayout()
                }
            }

            binding.recyclerBundlesData.apply {
                setHasFixedSize(true)

                addItemDecoration(
                    BottomSpaceDecoration(resources.getDimensionPixelSize(R.dimen.decorator_space_size))
                )

                adapter = this@ActiveDataBundlesFragment.adapter
            }

            // Opens the list of bundles to buy (see ClickHandler2).
            binding.addDataFilledButton.setOnClickListener(ClickHandler2(this@ActiveDataBundlesFragment, 16))

            repeatOnResumed {
                viewModel.bundleCredits.collect { uiState ->
                    when (uiState) {
                        is UiState.Loading -> with(binding) {
                            shimmerCard.show()
                            activeBundleShimmer.startShimmer()
                        }
                        is UiState.Success<List<BundleUsageInfoModel>> -> {
                            // Items are set before the list is shown, so the list first appears
                            // with the new items rather than the previous ones.
                            adapter.setItems(uiState.data)

                            with(binding) {
                                activeBundleShimmer.stopShimmer()
                                shimmerCard.hide()

                                recyclerBundlesData.show()
                                addDataFilledButton.show()
                            }
                        }
                        is UiState.ActionState -> {
                            with(binding) {
                                activeBundleShimmer.stopShimmer()
                                shimmerCard.hide()
                            }

                            tracker.trackEvent(uiState, Screen.Data, null)

                            // LENGTH_INDEFINITE keeps the message until it is dismissed or
                            // replaced. The action is added only when actionText is non-null, and
                            // with a null callback the action just dismisses the bar.
                            Snackbar.make(binding.root, uiState.message, Snackbar.LENGTH_INDEFINITE).apply {
                                uiState.actionText?.let { actionText ->
                                    setAction(actionText) { uiState.callback?.invoke() }
                                }
                            }.show()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }
}
