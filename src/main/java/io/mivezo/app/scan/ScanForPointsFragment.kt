/*
 * Shows the scan-to-earn screen and keeps it in step with ScanForPointsService and the leaderboard
 * data held by the activity-scoped ViewModel. The service stays bound from onCreate to onDestroy,
 * while collection of its scanState runs in serviceJob, which lives only as long as the view.
 * ScanStateCollector turns each scan state into a call to showCountdown or setScanningState.
 * UserPointsCollector turns leaderboard states into ranking and points text and calls stopShimmer.
 * launchScanFlow picks the next screen: an emulator warning sheet, the map activity, or the guide
 * activity.
 */
package io.mivezo.app.scan

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.core.os.bundleOf
import app.core.ClickAction
import app.core.ClickDispatcher2
import app.core.ClickHandler2
import io.mivezo.app.core.BaseFeatureFragment
import app.core.Logger
import app.core.ScanClickListener
import common.ScanFlowClickListener
import app.core.gone
import app.core.invisible
import app.core.tagOf
import app.core.visible
import io.mivezo.app.R
import io.mivezo.app.core.FindEmulator
import io.mivezo.app.core.extensions.repeatOnResumed
import io.mivezo.app.credit.buy.mobilemoney.fragment.MultiActionClickListener
import app.core.FragmentScanForPointsBinding
import io.mivezo.app.scan.bottomsheet.ScanForPointsBottomSheet
import io.mivezo.app.scan.map.ScanForPointsMapActivity
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.scan.viewmodel.ScanForPointsViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ScanForPointsFragment : BaseFeatureFragment<FragmentScanForPointsBinding>() {
    override val feature = Feature.SCAN
    override val bindingInflater = FragmentScanForPointsBinding::inflate
    override val screenName = "ScanForPointsScreen"

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Scoped to the host activity, so the same ViewModel instance survives recreation of this
     * fragment and is shared with other fragments of that activity.
     */
    private val viewModel: ScanForPointsViewModel by activityViewModel()
    /**
     * One connection object serves the whole fragment instance, so the unbind in onDestroy gets
     * the same object that onCreate bound.
     */
    private val serviceConnection = ScanForPointsServiceConnection()
    /**
     * Null whenever no view is collecting scan state; onViewCreated starts a new collector only
     * when this is null.
     */
    private var serviceJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding here rather than in onViewCreated keeps the service connection alive while the
        // view is destroyed and recreated, for example while the fragment sits on the back stack.
        ScanForPointsService.bindToService(requireContext(), serviceConnection)
    }

    override fun onDestroy() {
        // Pairs with the bind in onCreate and runs before super.onDestroy, while the fragment is
        // still attached and requireContext cannot throw.
        ScanForPointsService.unbindFromService(requireContext(), serviceConnection)
        super.onDestroy()
    }

    override fun onDestroyView() {
        Logger(Logger.DEFAULT.config, tagOf(this)).debug("Unbinding view from ScanForPointsService")
        // Stops scanState collection so ScanStateCollector never touches a destroyed binding.
        // Clearing the field lets the next onViewCreated start a fresh collection.
        serviceJob?.cancel()
        serviceJob = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Scanning card click
            scanningContainer.setOnClickListener(ScanClickListener(this@ScanForPointsFragment, 0))

            actionbar.toolbar.setupToolbar(false, getString(R.string.scan_to_earn_toolbar))

            scanForPointsGuideCard.setOnClickListener(ClickAction(ScanFlowClickListener(this@ScanForPointsFragment, 0)))

            pointsInfoButton.setOnClickListener(MultiActionClickListener(this@ScanForPointsFragment, 17, this))

            convertYourCreditsButton.setOnClickListener(ClickHandler2(this@ScanForPointsFragment, 23))
        }

        if (serviceJob == null) {
            Logger(Logger.DEFAULT.config, tagOf(this)).debug("Binding view to ScanForPointsService")
            // Runs in the view's lifecycle scope, so it is also cancelled when the view is
            // destroyed, on top of the explicit cancel in onDestroyView.
            serviceJob = viewLifecycleOwner.lifecycleScope.launch {
                serviceConnection.repeatWhenConnected { service ->
                    launch {
                        // Each scanState value goes through ScanStateCollector, which calls
                        // showCountdown or setScanningState on this fragment.
                        service.scanState.collect(ScanStateCollector(this@ScanForPointsFragment))
                    }
                }
            }
        } else {
            Logger(Logger.DEFAULT.config, tagOf(this)).debug("View already bound to ScanForPointsService")
        }

        repeatOnResumed {
            viewModel.leaderboardMapped.collect(UserPointsCollector(this@ScanForPointsFragment, binding))
        }

        binding.run {
            leaderboardCard.setOnClickListener(ScanClickListener(this@ScanForPointsFragment, 1))

            launchScanButton.setOnClickListener(ClickAction(ScanFlowClickListener(this@ScanForPointsFragment, 1)))

            scanningButton.setOnClickListener(ClickDispatcher2(this@ScanForPointsFragment, 18))
        }
    }

    /**
     * The emulator check comes first, so it wins even when the guide is completed. A finished
     * guide leads to the map. Any other case starts the guide activity.
     */
    fun launchScanFlow() {
        when {
            FindEmulator.isEmulator(requireContext()) -> {
                val type = ScanForPointsBottomSheet.ScanForPointsBottomSheetType.EMULATOR_DETECTED
                val bottomSheetFragment = ScanForPointsBottomSheet().apply {
                    // The enum value can go into bundleOf because Kotlin enums are Serializable.
                    arguments = bundleOf("SCAN_FOR_POINTS_DIALOG_TYPE" to type)
                }
                bottomSheetFragment.show(parentFragmentManager, tagOf(this@ScanForPointsFragment))
            }
            viewModel.settingsRepository.isScanGuideCompleted() -> launchScanForPointsMapActivity()
            else -> launchScanForPointsActivity()
        }
    }

    private fun launchScanForPointsActivity() {
        Intent(requireContext(), ScanForPointsActivity::class.java).apply {
            // Only the guide path sets an extra; the map activity is started with a bare intent.
            putExtra("SCAN_FOR_POINTS_FLOW_KEY", "GUIDE")
        }.also { intent ->
            requireContext().startActivity(intent)
        }
    }

    private fun launchScanForPointsMapActivity() {
        val intent = Intent(requireContext(), ScanForPointsMapActivity::class.java)
        requireContext().startActivity(intent)
    }

    /**
     * Shows the launch button next to the scan-complete container.
     * While processing, the launch button is disabled.
     */
    fun setScanningState(isProcessing: Boolean) {
        binding.run {
            scanContainer.gone()
            scanCompleteContainer.visible()
            launchScanButton.visible()
            scanningButton.invisible()

            // Each branch sets both the text and isEnabled, so switching between Processing and
            // Ready never leaves the label or the enabled flag from the previous state.
            if (isProcessing) {
                launchScanButton.text = getString(R.string.scan_for_points_processing)
                launchScanButton.isEnabled = false
            } else {
                launchScanButton.text = getString(R.string.scan_for_points_scan_button)
                launchScanButton.isEnabled = true
            }

            // This layout mirrors showCountdown. Here scanCompleteContainer and launchScanButton
            // are shown, and there scanContainer and scanningButton are. Both hide
            // whiteHexOverlay, which only the Idle state shows.
            whiteHexOverlay.gone()
        }
    }

    fun showCountdown(countDownTimeLeft: String) {
        binding.run {
            countdown.text = countDownTimeLeft
            scanContainer.visible()
            scanCompleteContainer.gone()
            // invisible rather than gone keeps the button's space in the layout, so swapping it
            // with scanningButton does not shift the surrounding views.
            launchScanButton.invisible()
            scanningButton.visible()
            whiteHexOverlay.gone()
        }
    }

    override fun scrollToTop() {
        binding.scrollView.fullScroll(View.FOCUS_UP)
    }

    /**
     * Hides the placeholders and reveals the real views that UserPointsCollector made invisible
     * during Loading. It is called on both Success and ActionState.
     */
    fun stopShimmer() {
        binding.run {
            leaderboardRankingShimmer.run {
                gone()
                // Inside run the innermost receiver is the shimmer view, so this calls the view's
                // stopShimmer and not this fragment's method of the same name.
                stopShimmer()
            }
            userPointsShimmer.run {
                gone()
                stopShimmer()
            }
            leaderboardRanking.visible()
            userPoints.visible()
        }
    }
}
