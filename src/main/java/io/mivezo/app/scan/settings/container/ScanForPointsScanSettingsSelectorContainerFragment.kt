/*
 * Builds a scan settings screen that lists every Duration, and for custom settings every
 * HeartbeatInterval, as checkable rows inside cards. It reads the current choice from a view model
 * shared with the activity. onViewCreated first starts collecting the view model's settings into
 * the selected fields, then adds one row per enum value, checks the row whose tag equals the
 * selected value, remembers its radio button, and attaches listeners. Two arguments set up the
 * layout: a custom flag shows the heartbeat section instead of the smart mode card, and a toolbar
 * flag decides the card colors. newInstance sets those arguments and the close callback.
 */
package io.mivezo.app.scan.settings.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.databinding.FragmentScanForPointsScanSettingsSelectorContainerBinding
import io.mivezo.domain.config.model.Feature
import io.mivezo.domain.scan.model.Duration
import io.mivezo.domain.scan.model.HeartbeatInterval
import io.mivezo.presentation.scan.viewmodel.ScanForPointsMapViewModel
import app.core.CheckedChangeListener
import app.core.ClickAction
import app.core.ClickDispatcher2
import app.core.ClickHandler2
import app.core.ClickHandler3
import app.core.HeartbeatSelectorComponent
import app.core.ScanSettingsCheckedListener
import app.core.visible
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ScanForPointsScanSettingsSelectorContainerFragment :
    BaseFeatureFragment<FragmentScanForPointsScanSettingsSelectorContainerBinding>() {
    override val screenName: String = "ScanForPointsScanSettingsSelectorScreen"
    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> FragmentScanForPointsScanSettingsSelectorContainerBinding =
        FragmentScanForPointsScanSettingsSelectorContainerBinding::inflate
    override val feature: Feature = Feature.SCAN
    /**
     * Resolved through Koin against the activity, so every fragment of that activity that asks for
     * it gets the same ScanForPointsMapViewModel instance; scanViewModel below just delegates to
     * this Lazy.
     */
    @JvmField val viewModel: Lazy<ScanForPointsMapViewModel> = activityViewModel()
    private val scanViewModel: ScanForPointsMapViewModel by viewModel
    @JvmField var onClose: (() -> Unit)? = null
    /**
     * Set only when a row's tag matches the current selection while the rows are built; each stays
     * null if no row matched.
     */
    var selectedHeartbeatButton: RadioButton? = null
    var selectedButton: RadioButton? = null
    /**
     * Defaults used until the settings flow emits, and they decide which rows start checked.
     */
    var selectedHeartbeatInterval = HeartbeatInterval.SIXTY_SECONDS
    var selectedDuration = Duration.FIFTEEN_MINUTES
    public override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Keep the current selection in sync with the shared view model
        viewLifecycleOwner.lifecycleScope.launch {
            scanViewModel.scanSettingsState.collect { settings ->
                selectedDuration = settings.duration
                selectedHeartbeatInterval = settings.heartbeatInterval
            }
        }
        // Without a toolbar each card gets the surface color; with a toolbar the layout's own
        // background is kept.
        if (!hasToolbar()) {
            val cardBackgroundColor = ContextCompat.getColor(
                requireContext(),
                R.color.wm_greys_greys_surface_2
            )
            binding.durationCard.setCardBackgroundColor(cardBackgroundColor)
        }
        // One row per Duration in enum order; the tag holds the enum constant so the check below
        // can read it back.
        for (duration in Duration.values()) {
            val heartbeatSelectorComponent = HeartbeatSelectorComponent(
                requireContext(),
                null,
                0
            )
            heartbeatSelectorComponent.setLabel(
                when (duration.ordinal) {
                    0, 1, 2 -> getString(
                        R.string.scan_for_points_scan_duration_x_minutes,
                        Integer.valueOf(duration.minutes)
                    )
                    3 -> getString(R.string.scan_for_points_scan_duration_one_hour)
                    4 -> getString(
                        R.string.scan_for_points_scan_duration_x_hours,
                        Integer.valueOf(duration.minutes / 60)
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            )
            heartbeatSelectorComponent.setTag(duration)
            binding.durationLinearLayout.addView(heartbeatSelectorComponent)
            // Identity comparison works because enum constants are singletons, so at most one row
            // matches selectedDuration.
            if (heartbeatSelectorComponent.getTag() === selectedDuration) {
                val selectionCheck = heartbeatSelectorComponent.binding.selectionCheck
                val checked = true
                selectionCheck.setChecked(checked)
                selectedButton = heartbeatSelectorComponent.binding.selectionCheck
            }
            // Attached after the initial check, so the setChecked call above cannot reach this
            // listener.
            heartbeatSelectorComponent.setOnCheckedChangeListener(CheckedChangeListener(this, 1, heartbeatSelectorComponent))
        }
        // Custom scan settings also offer the heartbeat interval; otherwise the smart mode card is shown
        if (arguments?.getBoolean("IS_CUSTOM_SCAN_SETTING", false) != true) {
            if (!hasToolbar()) {
                val cardBackgroundColor = ContextCompat.getColor(
                    requireContext(),
                    R.color.wm_greys_greys_surface_2
                )
                binding.learnAboutSmartModeCard.setCardBackgroundColor(cardBackgroundColor)
            }
            val learnAboutSmartModeCard = binding.learnAboutSmartModeCard
            learnAboutSmartModeCard.visible()
            learnAboutSmartModeCard.setOnClickListener(ClickAction(ClickHandler3(this, 15, learnAboutSmartModeCard)))
        } else {
            val heartbeatIntervalContainer = binding.heartbeatIntervalContainer
            heartbeatIntervalContainer.visible()
            if (!hasToolbar()) {
                val cardBackgroundColor = ContextCompat.getColor(
                    requireContext(),
                    R.color.wm_greys_greys_surface_2
                )
                binding.heartbeatsIntervalCard.setCardBackgroundColor(cardBackgroundColor)
            }
            // Same pattern as the duration rows: tag each row with its interval and label it with
            // the interval's seconds.
            for (heartbeatInterval in HeartbeatInterval.values()) {
                val heartbeatSelectorComponent = HeartbeatSelectorComponent(
                    requireContext(),
                    null,
                    0
                )
                heartbeatSelectorComponent.setLabel(getString(R.string.scan_for_points_heartbeat_interval_x_seconds, Integer.valueOf(heartbeatInterval.seconds)))
                heartbeatSelectorComponent.setTag(heartbeatInterval)
                binding.heartbeatsLinearLayout.addView(heartbeatSelectorComponent)
                if (heartbeatSelectorComponent.getTag() === selectedHeartbeatInterval) {
                    val selectionCheck = heartbeatSelectorComponent.binding.selectionCheck
                    val checked = true
                    selectionCheck.setChecked(checked)
                    selectedHeartbeatButton = heartbeatSelectorComponent.binding.selectionCheck
                }
                heartbeatSelectorComponent.setOnCheckedChangeListener(ScanSettingsCheckedListener(this, heartbeatSelectorComponent, 1))
            }
        }
        binding.saveSettingsButton.setOnClickListener(ClickDispatcher2(this, 22))
        binding.cancelButton.setOnClickListener(ClickHandler2(this, 24))
    }

    /** With a toolbar, cancel and save go back through the activity instead of onClose. */
    fun shouldNavigateBack(): Boolean = hasToolbar()

    /**
     * Reads the flag written by newInstance; with no arguments or no key it returns false.
     */
    fun hasToolbar(): Boolean {
        return arguments?.getBoolean("HAS_TOOLBAR_ARG_KEY", false) ?: false
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_INDEX = 0

        /**
         * These values must match the string literals read in onViewCreated and hasToolbar, which
         * spell the keys out instead of using these constants.
         */
        private const val IS_CUSTOM_SCAN_SETTING: String = "IS_CUSTOM_SCAN_SETTING"
        private const val HAS_TOOLBAR_ARG_KEY: String = "HAS_TOOLBAR_ARG_KEY"

        /**
         * Both flags go into the argument bundle and are read back from there, while the callback
         * is assigned straight to the onClose field.
         */
        fun newInstance(
            isCustomSetting: Boolean,
            hasToolbar: Boolean = false,
            callback: (() -> Unit)? = null
        ): ScanForPointsScanSettingsSelectorContainerFragment {
            val fragment = ScanForPointsScanSettingsSelectorContainerFragment()
            fragment.setArguments(
                bundleOf(
                    Pair(IS_CUSTOM_SCAN_SETTING, isCustomSetting),
                    Pair(HAS_TOOLBAR_ARG_KEY, hasToolbar)
                )
            )
            fragment.onClose = callback
            return fragment
        }
    }
}
