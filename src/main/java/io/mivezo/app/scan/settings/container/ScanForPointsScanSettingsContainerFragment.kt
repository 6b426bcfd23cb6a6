/*
 * Shows three scan-mode cards (default, smart and custom), keeps exactly one of them checked, and
 * hands the checked choice back to the activity-scoped ScanForPointsMapViewModel. Each value
 * collected from scanSettingsState overwrites scanSettings, rebinds the cards, checks the card
 * whose tag matches the mode, and reinstalls the check listeners. Checking another card then
 * replaces scanSettings with that mode and default timings. The settings buttons on the smart and
 * custom cards open either a back-stack fragment or a bottom sheet, depending on the
 * HAS_TOOLBAR_ARG_KEY argument. The update button pushes scanSettings into the view model and pops
 * the parent back stack.
 */
package io.mivezo.app.scan.settings.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import common.DebouncedClickListener
import app.core.ScanSettings2
import app.core.tagOf
import common.startWebUris
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.databinding.FragmentScanForPointsScanSettingsContainerBinding
import io.mivezo.app.scan.settings.ScanForPointsScanSettingsFragment
import io.mivezo.app.scan.settings.ScanForPointsSettingsBottomSheet
import io.mivezo.app.scan.settings.ScanModeSelectorComponent
import io.mivezo.domain.config.model.Feature
import io.mivezo.domain.scan.model.Duration
import io.mivezo.domain.scan.model.HeartbeatInterval
import io.mivezo.domain.scan.model.ScanMode
import io.mivezo.presentation.scan.viewmodel.ScanForPointsMapViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ScanForPointsScanSettingsContainerFragment : BaseFeatureFragment<FragmentScanForPointsScanSettingsContainerBinding>() {

    override val screenName: String = "ScanForPointsScanSettingsScreen"
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentScanForPointsScanSettingsContainerBinding =
        FragmentScanForPointsScanSettingsContainerBinding::inflate

    override val feature: Feature = Feature.SCAN

    /**
     * activityViewModel scopes the instance to the host activity, so this fragment shares the same
     * view model with the activity's other fragments that resolve this type.
     */
    @JvmField val viewModel: Lazy<ScanForPointsMapViewModel> = activityViewModel()
    private val scanViewModel: ScanForPointsMapViewModel by viewModel
    /**
     * Starts as fifteen minutes, sixty seconds and the default mode. It is replaced by every
     * collected state and by every check change, and it is the value the update button submits.
     */
    @JvmField
    var scanSettings =
        ScanSettings2(
            Duration.FIFTEEN_MINUTES,
            HeartbeatInterval.SIXTY_SECONDS,
            ScanMode.DEFAULT
        )

    /**
     * Holds the check control of the card that is selected now, so that the next check change can
     * uncheck it.
     */
    var selectedRadioButton: RadioButton? = null

    /**
     * Returns false when arguments are null or lack the key. The result picks the navigation style
     * in openScanSettings and turns off card highlighting when it is true.
     */
    fun hasToolbar(): Boolean {
        return arguments?.getBoolean("HAS_TOOLBAR_ARG_KEY", false) ?: false
    }

    /**
     * Joins the interval string and the duration string with ", ", filled from
     * heartbeatInterval.seconds and duration.minutes (for example 60 and 15 for the defaults).
     */
    private fun buildSubtitle(scanSettings: ScanSettings2): String {
        return "${
            resources.getString(
                R.string.scan_for_points_heartbeat_interval_x_seconds,
                scanSettings.heartbeatInterval.seconds
            )
        }, ${
            resources.getString(
                R.string.scan_for_points_scan_duration_x_minutes,
                scanSettings.duration.minutes
            )
        }"
    }

    /**
     * shouldOpenCustom only picks the flow value, CUSTOM_SETTING_SELECTOR or
     * SMART_SETTING_SELECTOR. With a toolbar, the screen goes into R.id.container of the
     * activity's manager and is pushed on the back stack under its class name, so Back returns
     * here, and the toolbar flag is forwarded. Without a toolbar, a bottom sheet is shown on the
     * parent manager and the flag is not passed.
     */
    private fun openScanSettings(shouldOpenCustom: Boolean) {
        if (hasToolbar()) {
            val hasToolbar = hasToolbar()
            val bundle = if (shouldOpenCustom) bundleOf(
                    "SCAN_SETTING_FLOW_KEY" to "CUSTOM_SETTING_SELECTOR",
                    "HAS_TOOLBAR_ARG_KEY" to hasToolbar
                ) else bundleOf(
                    "SCAN_SETTING_FLOW_KEY" to "SMART_SETTING_SELECTOR",
                    "HAS_TOOLBAR_ARG_KEY" to hasToolbar
                )
            requireActivity().supportFragmentManager.commit {
                setReorderingAllowed(true)
                add<ScanForPointsScanSettingsFragment>(R.id.container, args = bundle)
                addToBackStack(ScanForPointsScanSettingsFragment::class.java.name)
            }
        } else {
            val bottomSheet = ScanForPointsSettingsBottomSheet().apply {
                arguments = if (shouldOpenCustom) bundleOf("SCAN_SETTING_FLOW_KEY" to "CUSTOM_SETTING_SELECTOR") else bundleOf(
                    "SCAN_SETTING_FLOW_KEY" to "SMART_SETTING_SELECTOR"
                )
            }
            bottomSheet.show(parentFragmentManager, tagOf(this))
        }
    }

    /**
     * Assigned only inside the first collected emission, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scanModes: List<ScanModeSelectorComponent>

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // launchWhenStarted pauses collection while the view lifecycle is below STARTED and
        // cancels it when the view is destroyed, so binding is touched here only while the view
        // exists.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            scanViewModel.scanSettingsState.collect { scanSettingsState ->
                scanSettings = scanSettingsState

                // Each card's tag must be a ScanMode before the selection loop, which compares
                // tags with scanSettings.mode and casts them in the listener.
                binding.defaultModeCard.tag = ScanMode.DEFAULT
                // The default card's subtitle always comes from createDefault(), not from the
                // collected state.
                binding.defaultModeCard.bind(
                    title = binding.defaultModeCard.resources.getString(
                        R.string.scan_for_points_scan_mode_default_title
                    ),
                    subtitle = buildSubtitle(scanSettings = ScanSettings2.Companion.createDefault()),
                    highlighted = !hasToolbar()
                )
                binding.smartModeCard.tag = ScanMode.SMART
                // When the state is in smart mode, the subtitle shows only the duration minutes.
                // Any other mode gets the fixed smart-mode prompt text.
                val smartModeSubtitle = if (scanSettingsState.mode == ScanMode.SMART) {
                    if (scanSettingsState.mode == ScanMode.SMART) {
                        resources.getString(
                            R.string.scan_for_points_scan_duration_x_minutes,
                            scanSettingsState.duration.minutes
                        )
                    } else {
                        buildSubtitle(scanSettings = scanSettingsState)
                    }
                } else
                    binding.smartModeCard.resources.getString(
                        R.string.scan_for_points_scan_mode_smart_mode_button_subtitle
                    )
                binding.smartModeCard.bind(
                    title = binding.smartModeCard.resources.getString(
                        R.string.scan_for_points_scan_mode_smart_mode_title
                    ),
                    buttonTitle = binding.smartModeCard.resources.getString(
                        R.string.scan_for_points_scan_mode_smart_mode_button_title
                    ),
                    buttonSubtitle = smartModeSubtitle,
                    highlighted = !hasToolbar(),
                    onSettingsButtonClickListener = { openScanSettings(shouldOpenCustom = false) }
                )
                binding.customModeCard.tag = ScanMode.CUSTOM
                // When the state is in custom mode, the subtitle comes from buildSubtitle with the
                // state's interval and duration. Any other mode gets the fixed custom-mode prompt
                // text.
                val customModeSubtitle = if (scanSettingsState.mode == ScanMode.CUSTOM) {
                    if (scanSettingsState.mode == ScanMode.SMART) {
                        resources.getString(
                            R.string.scan_for_points_scan_duration_x_minutes,
                            scanSettingsState.duration.minutes
                        )
                    } else {
                        buildSubtitle(scanSettings = scanSettingsState)
                    }
                } else
                    binding.customModeCard.resources.getString(
                        R.string.scan_for_points_scan_mode_custom_mode_button_subtitle
                    )
                binding.customModeCard.bind(
                    title = binding.customModeCard.resources.getString(
                        R.string.scan_for_points_scan_mode_custom_mode_title
                    ),
                    buttonTitle = binding.customModeCard.resources.getString(
                        R.string.scan_for_points_scan_mode_custom_mode_button_title
                    ),
                    buttonSubtitle = customModeSubtitle,
                    highlighted = !hasToolbar(),
                    onSettingsButtonClickListener = { openScanSettings(shouldOpenCustom = true) }
                )

                // Rebuilt on every emission in the order default, smart, custom, which is the
                // order the selection loop walks.
                scanModes = listOf(
                    binding.defaultModeCard,
                    binding.smartModeCard,
                    binding.customModeCard
                )

                // Only the card whose tag equals the current mode ends up checked, and it is
                // remembered in selectedRadioButton. The listener is replaced on every emission,
                // so listeners from older emissions do not pile up.
                scanModes.forEach { scanMode ->
                    if (scanMode.tag == scanSettings.mode) {
                        scanMode.binding.selectionCheck.isChecked = true
                        selectedRadioButton = scanMode.binding.selectionCheck
                    } else {
                        scanMode.binding.selectionCheck.isChecked = false
                    }
                    // keeps a single scan mode selected
                    scanMode.onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
                        if (isChecked && selectedRadioButton != scanMode.binding.selectionCheck) {
                            selectedRadioButton?.isChecked = false
                            selectedRadioButton = scanMode.binding.selectionCheck
                            // The picked mode with the default duration and interval, as ScanSettingsCheckedListener sets it.
                            scanSettings = ScanSettings2.Companion.createDefault().let { ScanSettings2(it.duration, it.heartbeatInterval, scanMode.tag as ScanMode) }
                        }
                    }
                }

                // use the surface color when shown without a toolbar
                if (!hasToolbar()) {
                    // The background change is applied inside the collector, so it is set again on
                    // each emission. It never runs when a toolbar is present.
                    binding.learnAboutScanSettingsCard.setCardBackgroundColor(
                        ContextCompat.getColor(requireContext(), R.color.wm_greys_greys_surface_2)
                    )
                }
            }
        }

        binding.updateSettingsButton.setOnClickListener {
            // Stores the picked settings in the view model, then pops the parent back stack.
            scanViewModel.updateScanSettings(scanSettings)
            parentFragmentManager.popBackStack()
        }
        // Opens the learn-more address through startWebUris with two string resources, one for the
        // link text and one for the URL.
        binding.learnAboutScanSettingsCard.setOnClickListener(DebouncedClickListener {
            binding.learnAboutScanSettingsCard.context.startWebUris(
                R.string.scan_for_points_scan_mode_learn_more_link_text,
                R.string.scan_for_points_scan_mode_learn_more_url2
            )
        })
    }

    @JvmField
    var onDismissed: (() -> Unit)? = null
}
