/*
 * Shows data bundles in a two-column grid, driven by the request state of a view model shared with
 * the host activity. onViewCreated first shows a toolbar or removes the bar, then builds the grid,
 * then collects the state for as long as the view exists. Loading shows a shimmer. Success fills
 * the list and toggles the empty label. An action state hides the shimmer, records the state and
 * shows it in a snackbar. Tapping a bundle records a click event and opens that bundle's activity.
 */
package io.mivezo.app.mobile.data.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.databinding.FragmentDataBundlesBinding
import io.mivezo.app.mobile.data.DataBundlesActivity
import io.mivezo.common.app.analytics.Screen
import io.mivezo.domain.config.model.Feature
import io.mivezo.domain.mobile.model.DataBundle
import io.mivezo.presentation.mobile.viewmodel.DataBundlesViewModel
import app.core.AnalyticsService
import app.core.DataBundleAdapter
import app.core.UiState
import app.core.hide
import app.core.show
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DataBundlesFragment :
    BaseFeatureFragment<FragmentDataBundlesBinding>() {

    override val feature = Feature.NETWORK

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDataBundlesBinding =
        FragmentDataBundlesBinding::inflate

    override val screenName: String = "DataBundlesScreen"

    /**
     * activityViewModel gives this fragment the same instance as its host activity, so the request
     * state outlives this fragment's view.
     */
    private val viewModel: DataBundlesViewModel by activityViewModel()
    private val tracker: AnalyticsService by inject()

    /**
     * Lazy because requireContext only works once the fragment is attached; it is first touched
     * while the grid is set up in onViewCreated.
     */
    private val adapter by lazy { DataBundleAdapter(requireContext(), ::onDataBundleClick) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments and a missing key both fall back to no toolbar.
        val hasToolbar = arguments?.getBoolean(HAS_TOOLBAR, false) ?: false
        binding.actionbar.run {
            if (hasToolbar) {
                setupToolbar(toolbar, true, getString(R.string.buy_data_toolbar))
            } else {
                // With the bar hidden, the scroll view's coordinator behavior is cleared so the
                // coordinator applies none to it, and requestLayout makes the change take effect.
                root.hide()
                (binding.dataBundlesNestedScrollView.layoutParams as CoordinatorLayout.LayoutParams).behavior =
                    null
                binding.dataBundlesNestedScrollView.requestLayout()
            }
        }

        binding.recyclerBundlesData.apply {
            setHasFixedSize(true)
            isVerticalScrollBarEnabled = false
            layoutManager = GridLayoutManager(requireContext(), 2).apply {
                // Section headers span both columns
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // For example, a position whose view type is 104 gets span 2 and fills its
                    // row, while two ordinary bundles with span 1 share a row.
                    override fun getSpanSize(position: Int): Int =
                        when (this@DataBundlesFragment.adapter.getItemViewType(position)) {
                            TYPE_HEADER -> 2
                            else -> 1
                        }
                }
            }
            adapter = this@DataBundlesFragment.adapter
        }

        // Collecting in the view lifecycle scope stops when the view is destroyed, so the binding
        // is never touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bundleRequestState.collect { state ->
                when (state) {
                    is UiState.ActionState -> {
                        tracker.trackEvent(state, Screen.DataBundles, null)
                        with(binding.dataBundlesShimmer) {
                            stopShimmer()
                            hide()
                        }
                        Snackbar.make(binding.root, state.message, Snackbar.LENGTH_LONG)
                            .apply {
                                // The action button is added only when a label is present, and its
                                // text comes from actionText.
                                if (state.actionLabel != null) {
                                    setAction(state.actionText) { state.callback?.invoke() }
                                }
                            }.show()
                    }

                    is UiState.Success<List<DataBundle>> -> {
                        with(binding.dataBundlesShimmer) {
                            stopShimmer()
                            hide()
                        }
                        // An empty list still shows the recycler, with the empty label visible
                        // above no items.
                        if (state.data.isNotEmpty()) binding.emptyLabel.hide()
                        else binding.emptyLabel.show()
                        binding.recyclerBundlesData.show()
                        adapter.submitList(state.data)
                    }

                    is UiState.Loading -> with(binding.dataBundlesShimmer) {
                        startShimmer()
                        show()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun onDataBundleClick(bundle: DataBundle) {
        // The bundle price is sent as value, and its currency is sent both as is and with a "WUC-"
        // prefix.
        tracker.tracker.track(
            "click_data_bundle",
            mapOf(
                "item_id" to bundle.id,
                "item_name" to bundle.name,
                "value" to bundle.price,
                "wuc_currency" to bundle.currency,
                "currency" to "WUC-${bundle.currency}"
            )
        )
        DataBundlesActivity.Launcher.start(requireContext(), bundle)
    }

    companion object {
        /**
         * Callers put a boolean under this key in the fragment arguments to get the toolbar.
         */
        const val HAS_TOOLBAR = "HAS_TOOLBAR"
        /**
         * This must match the header view type returned by the adapter, or headers take only one
         * column.
         */
        private const val TYPE_HEADER = 104
    }
}
