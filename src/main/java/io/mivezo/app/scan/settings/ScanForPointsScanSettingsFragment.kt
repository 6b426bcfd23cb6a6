/*
 * Shows one of three scan settings screens, choosing which from a string argument read in
 * onViewCreated. Each setup path first sets up or hides the toolbar, depending on a boolean
 * argument, and then adds a child fragment into the scanSettingsContainer view. The default path
 * adds the general settings container. The smart and custom paths add the same selector container
 * and differ only in its isCustomSetting flag and the toolbar title. The screen reports SCAN as
 * its feature.
 */
package io.mivezo.app.scan.settings

import com.google.android.material.appbar.MaterialToolbar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.core.gone
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.core.BaseFragment
import io.mivezo.app.databinding.FragmentScanForPointsScanSettingsBinding
import io.mivezo.app.scan.settings.container.ScanForPointsScanSettingsContainerFragment
import io.mivezo.app.scan.settings.container.ScanForPointsScanSettingsSelectorContainerFragment
import io.mivezo.domain.config.model.Feature

@Suppress("TooManyFunctions")
class ScanForPointsScanSettingsFragment :
    BaseFeatureFragment<FragmentScanForPointsScanSettingsBinding>() {

    override val screenName: String = "ScanForPointsScanSettingsScreen"

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentScanForPointsScanSettingsBinding =
        ScanForPointsScanSettingsBindingInflater

    override val feature: Feature
        get() = Feature.SCAN

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, or no flow key in them, the default settings flow is used.
        val settingFlow = arguments
            ?.getString("SCAN_SETTING_FLOW_KEY")
            ?: "SCAN_SETTING"

        // A string that matches none of the three values adds no child and leaves the toolbar
        // untouched.
        when(settingFlow) {
            "SMART_SETTING_SELECTOR" -> setupSmartFlow()
            "CUSTOM_SETTING_SELECTOR" -> setupCustomFlow()
            "SCAN_SETTING" -> setupDefaultSettingsFlow()
        }
    }

    private fun setupDefaultSettingsFlow() {
        val actionBar = binding.actionbar
        // Missing arguments and a missing key both count as false, and then the toolbar view is
        // hidden.
        val hasToolbar = arguments?.getBoolean("HAS_TOOLBAR_ARG_KEY", false) ?: false

        with(actionBar.toolbar) {
            if (hasToolbar) {
                setupToolbar(this as MaterialToolbar, showBackButton = true, title = getString(R.string.scan_for_points_scan_settings_toolbar))
            } else {
                gone()
            }
        }

        // commit() schedules the add, so the child is not yet attached when this method returns.
        childFragmentManager.beginTransaction()
            .add(
                R.id.scanSettingsContainer,
                ScanForPointsScanSettingsContainerFragment().apply {
                    // The child is always told it has a toolbar, whatever this fragment's own flag
                    // is.
                    arguments = bundleOf(
                        Pair("HAS_TOOLBAR_ARG_KEY", true),
                    )
                    onDismissed = null
                },
            )
            .commit()
    }

    private fun setupSmartFlow() {
        val actionBar = binding.actionbar
        val hasToolbar = arguments?.getBoolean("HAS_TOOLBAR_ARG_KEY", false) ?: false
        with(actionBar.toolbar) {
            if (hasToolbar) {
                setupToolbar(this as MaterialToolbar, showBackButton = true, title = getString(R.string.scan_for_points_smart_mode_settings_toolbar))
            } else {
                gone()
            }
        }

        // Smart mode passes isCustomSetting false; setupCustomFlow differs only in passing true
        // and in its toolbar title.
        childFragmentManager.beginTransaction()
            .add(
                R.id.scanSettingsContainer,
                ScanForPointsScanSettingsSelectorContainerFragment.newInstance(
                    isCustomSetting = false,
                    hasToolbar = true,
                ),
            )
            .commit()
    }

    private fun setupCustomFlow() {
        val actionBar = binding.actionbar
        val hasToolbar = arguments?.getBoolean("HAS_TOOLBAR_ARG_KEY", false) ?: false
        with(actionBar.toolbar) {
            if (hasToolbar) {
                setupToolbar(this as MaterialToolbar, showBackButton = true, title = getString(R.string.scan_for_points_custom_settings_toolbar))
            } else {
                gone()
            }
        }

        // The child always gets hasToolbar true here, even when this fragment hid its own toolbar.
        childFragmentManager.beginTransaction()
            .add(
                R.id.scanSettingsContainer,
                ScanForPointsScanSettingsSelectorContainerFragment.newInstance(
                    isCustomSetting = true,
                    hasToolbar = true,
                ),
            )
            .commit()
    }

}
