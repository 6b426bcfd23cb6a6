/*
 * Shows the user's purchased eSIMs in two lists, active and inactive, driven by the states that
 * ESimsViewModel.purchasedESims emits while the fragment is resumed. Each state hides the loading
 * shimmer or leaves it, fills the adapters, toggles section visibility or shows an error with a
 * retry callback. Only the active list gets a click listener. Clicks open either the buy flow or
 * the ESimActivity summary. An optional toolbar is chosen by the HAS_TOOLBAR argument.
 */
package io.mivezo.app.mobile.esim.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import app.core.BottomSpaceDecoration
import common.DebouncedClickListener as ClickListener
import app.core.AnalyticsService
import app.core.ESimActionListener
import org.koin.android.ext.android.inject
import app.core.UiState as DataBundleKeys
import app.core.Logger
import app.core.hide
import common.hideError
import io.mivezo.app.core.extensions.repeatOnResumed
import app.core.show
import common.showError
import io.mivezo.app.databinding.FragmentPurchasedEsimsBinding
import io.mivezo.app.mobile.adapter.PurchasedESimsAdapter
import io.mivezo.app.mobile.esim.BuyESimPackageActivity
import io.mivezo.app.mobile.esim.ESimActivity
import io.mivezo.common.app.analytics.Screen
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.mobile.model.ESimPackageState
import io.mivezo.presentation.mobile.model.PurchasedESimModel
import io.mivezo.presentation.mobile.viewmodel.ESimsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PurchasedESimsFragment : BaseFeatureFragment<FragmentPurchasedEsimsBinding>() {

    override val screenName = "PurchasedESims"
    override val feature = Feature.E_SIM
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPurchasedEsimsBinding =
        FragmentPurchasedEsimsBinding::inflate

    private val viewModel: ESimsViewModel by viewModel()
    private val tracker: AnalyticsService by inject()

    /**
     * Built at property init, before any view exists, so requireContext in the listener runs only
     * at click time, when the fragment must be attached.
     */
    private val activeESimsAdapter = PurchasedESimsAdapter(
        showOtherPackages = true,
        listener = object : ESimActionListener {
            override fun onESimClick(model: PurchasedESimModel) {
                // Terminated packages reopen the buy flow for the same sim, and any other state
                // opens the summary screen.
                if (model.featuredESimPackageModel.state == ESimPackageState.TERMINATED) {
                    // Navigate to buying activity on click if it has been terminated
                    BuyESimPackageActivity.Launcher.start(requireContext(), model.simId)
                } else {
                    val context = requireContext()
                    val intent = Intent(context, ESimActivity::class.java)
                    // Putting the model as an extra requires PurchasedESimModel to be Parcelable
                    // or Serializable, since only those putExtra overloads accept an object.
                    intent.putExtra("ESIM_KEY", model)
                    intent.putExtra("ESIM_FLOW_KEY", "ESIM_SUMMARY")
                    context.startActivity(intent)
                }
            }

            override fun onTopUpClick(model: PurchasedESimModel) {
                BuyESimPackageActivity.Launcher.start(requireContext(), model.simId)
            }
        }
    )

    /**
     * Uses the adapter's defaults, so rows in the inactive list get no listener from this class.
     */
    private val inactiveESimsAdapter = PurchasedESimsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Falls back to false both when the key is absent and when there are no arguments at
            // all.
            val hasToolbar = arguments?.getBoolean("HAS_TOOLBAR", false) ?: false
            if (hasToolbar) {
                setupToolbar(actionbar.toolbar, true, getString(R.string.buy_esim_label))
            } else {
                // Without a toolbar the scroll view must not follow the hidden app bar
                actionbar.root.hide()
                // The cast assumes the scroll view sits directly in a CoordinatorLayout and throws
                // ClassCastException otherwise; clearing the behavior and calling requestLayout
                // makes the change take effect.
                val params = esimsNestedScrollView.layoutParams as CoordinatorLayout.LayoutParams
                params.behavior = null
                esimsNestedScrollView.requestLayout()
            }

            activeESimsRecyclerView.apply {
                setHasFixedSize(true)
                addItemDecoration(BottomSpaceDecoration(resources.getDimensionPixelSize(R.dimen.large_vertical_padding)))
                adapter = activeESimsAdapter
            }

            inactiveESimsRecyclerView.apply {
                setHasFixedSize(true)
                addItemDecoration(BottomSpaceDecoration(resources.getDimensionPixelSize(R.dimen.large_vertical_padding)))
                adapter = inactiveESimsAdapter
            }

            buyAnotherESimButton.setOnClickListener(ClickListener {
                // Passes null where the other launcher calls pass model.simId.
                BuyESimPackageActivity.Launcher.start(requireContext(), null)
            })
            repeatOnResumed {
                viewModel.purchasedESims.collect { state ->
                    when (state) {
                        is DataBundleKeys.Idle -> {
                            // Idle clears any earlier error and removes the shimmer without
                            // touching the lists.
                            errorComponent.hideError()
                            activeESimShimmer.apply {
                                stopShimmer()
                                hide()
                            }
                        }

                        is DataBundleKeys.Loading -> {}
                        is DataBundleKeys.Success -> {
                            // Example: items A active, B inactive and C active give {true: [A, C],
                            // false: [B]}. A missing key becomes an empty list through orEmpty.
                            val groups = state.data.groupBy { it.isActive }
                            tracker.tracker.track("active_esims", mapOf("active_bundles_count" to groups.size.toString()))
                            val activeESims = groups[true].orEmpty()
                            val inactiveESims = groups[false].orEmpty()
                            activeESimsAdapter.setItems(activeESims)
                            inactiveESimsAdapter.setItems(inactiveESims)
                            activeESimShimmer.apply {
                                stopShimmer()
                                hide()
                            }
                            val hasInactiveEsims = inactiveESims.isNotEmpty()
                            val hasActiveEsims = activeESims.isNotEmpty()

                            // A section with no items hides both its title and its list. When both
                            // are empty, only the buy button remains visible.
                            activeESimsTitle.isVisible = hasActiveEsims
                            activeESimsRecyclerView.isVisible = hasActiveEsims
                            inactiveESimsTitle.isVisible = hasInactiveEsims
                            inactiveESimsRecyclerView.isVisible = hasInactiveEsims
                            buyAnotherESimButton.show()
                        }

                        is DataBundleKeys.OutcomeStateAction -> {
                            // Any OutcomeStateAction is handled as a failure. It is logged,
                            // tracked and shown with state.message.
                            Logger.warn("Failed PurchasedESims")
                            activeESimShimmer.apply {
                                stopShimmer()
                                hide()
                            }
                            tracker.trackEvent(state, Screen.PurchasedESims, null)
                            // The retry callback may be null, and ?.invoke makes the click a no-op
                            // in that case.
                            errorComponent.showError(state.message) { state.callback?.invoke() }
                        }

                        else -> Unit
                    }
                }
            }
        }
    }
}
