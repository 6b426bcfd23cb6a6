/*
 * Shows a mobile screen with up to two tabs, eSIM and data, each gated by a FeatureStore flag.
 * Picking a tab gives it the selected style and asks MobileFragmentController, built on
 * childFragmentManager, to show the matching child fragment. When both flags are on, both tabs get
 * debounced click listeners that clear both styles before selecting, and the GO_TO_DATA argument
 * chooses the starting tab. When only one flag is on, that tab is selected at once with no
 * listener and the other is hidden. When neither is on, both tabs are hidden and no child fragment
 * is shown.
 */
package io.mivezo.app.mobile

import android.os.Bundle
import android.view.View
import io.mivezo.app.R
import io.mivezo.app.databinding.FragmentMobileMainBinding
import io.mivezo.app.mobile.adapter.MobileFragmentController
import io.mivezo.domain.config.model.Feature
import io.mivezo.app.core.BaseFeatureFragment
import app.core.FeatureStore
import common.DebouncedClickListener
import app.core.hide

class MobileMainFragment : BaseFeatureFragment<FragmentMobileMainBinding>() {

    override val bindingInflater = FragmentMobileMainBinding::inflate

    override val feature: Feature? = null

    /**
     * Built lazily, so the controller is only created the first time a tab is selected, which
     * happens from onViewCreated.
     */
    val mobileFragmentController: MobileFragmentController by lazy {
        MobileFragmentController(childFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(
            binding.actionbarLarge.toolbar,
            false,
            getString(R.string.mobile_menu)
        )
        val esimFeature = FeatureStore.isFeatureEnabled(Feature.E_SIM)
        val dataFeature =
            FeatureStore.isFeatureEnabled(Feature.NETWORK)

        val esimButton = MobileFragmentController.MobileFragment.ESims
        val dataButton = MobileFragmentController.MobileFragment.Data

        binding.esimTab.apply {
            if (esimFeature) {
                // A click listener is only needed when both tabs are visible. With a single tab,
                // there is nothing to switch to, so it is selected immediately.
                if (dataFeature) {
                    setOnClickListener(DebouncedClickListener { onTabStylesReset(esimButton) })
                } else {
                    onTabSelected(esimButton)
                }
            } else {
                hide()
            }
        }

        binding.dataTab.apply {
            if (dataFeature) {
                if (esimFeature) {
                    setOnClickListener(DebouncedClickListener { onTabStylesReset(dataButton) })
                } else {
                    onTabSelected(dataButton)
                }
            } else {
                hide()
            }
        }

        if (esimFeature && dataFeature) {

            // If arguments are null or GO_TO_DATA is absent, the result is not true, so the eSIM
            // tab is the default. GO_TO_DATA=true opens the data tab instead.
            when (arguments?.getBoolean("GO_TO_DATA", false)) {
                true -> onTabSelected(dataButton)
                else -> onTabSelected(esimButton)
            }
        }
    }

    /**
     * Marks only the given tab as selected and never clears the other one, so switching between
     * tabs must go through onTabStylesReset.
     */
    private fun onTabSelected(mobileFragment: MobileFragmentController.MobileFragment) {
        binding.apply {
            when (mobileFragment) {
                MobileFragmentController.MobileFragment.Data -> {
                    dataTab.isSelected = true
                    dataTab.setTextAppearance(R.style.WmBoldMedium)
                }

                MobileFragmentController.MobileFragment.ESims -> {
                    esimTab.isSelected = true
                    esimTab.setTextAppearance(R.style.WmBoldMedium)
                }
            }
        }
        mobileFragmentController.showMobileFragment(mobileFragment)
    }

    private fun onTabStylesReset(mobileFragment: MobileFragmentController.MobileFragment) {
        // Must run before onTabSelected. Otherwise the reset would also wipe the style of the tab
        // just selected.
        resetTabStyles()
        onTabSelected(mobileFragment)
    }

    fun resetTabStyles() {
        binding.esimTab.apply {
            isSelected = false
            setTextAppearance(R.style.WmMediumLarge)
        }
        binding.dataTab.apply {
            isSelected = false
            setTextAppearance(R.style.WmMediumLarge)
        }
    }

    /**
     * FOCUS_UP makes the scroll view jump to its top edge.
     */
    override fun scrollToTop() {
        binding.contentScrollView.fullScroll(View.FOCUS_UP)
    }

}
