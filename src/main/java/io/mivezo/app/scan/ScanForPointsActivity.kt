/*
 * Hosts one scan screen, chosen by an intent extra, and keeps the scan service bound for the
 * activity's lifetime. On create it binds through a shared connection and starts collecting the
 * view model's isUpdating flow. Each true value pushes the current scan settings to the service
 * when it is connected. The binding is released in onDestroy before the superclass teardown runs.
 */
package io.mivezo.app.scan

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.core.illegalState
import io.mivezo.app.core.FragmentContainerActivity
import io.mivezo.app.scan.guide.ScanForPointsGuideFragment
import io.mivezo.app.scan.leaderboard.ScanForPointsLeaderboardFragment
import io.mivezo.app.scan.settings.ScanForPointsScanSettingsFragment
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.scan.viewmodel.ScanForPointsMapViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanForPointsActivity : FragmentContainerActivity() {

    private val viewModel: ScanForPointsMapViewModel by viewModel()

    private val serviceConnection = ScanForPointsServiceConnection()

    /**
     * Only "GUIDE", "LEADERBOARD" and "SCAN_SETTINGS" map to a fragment; a missing or other value
     * reaches illegalState().
     */
    override fun getFragmentClass() =
        when (this.intent?.getStringExtra("SCAN_FOR_POINTS_FLOW_KEY")) {
            "GUIDE" -> ScanForPointsGuideFragment::class
            "LEADERBOARD" -> ScanForPointsLeaderboardFragment::class
            "SCAN_SETTINGS" -> ScanForPointsScanSettingsFragment::class
            else -> illegalState()
        }

    /**
     * The whole extras bundle, flow key included, becomes the fragment's arguments.
     */
    override fun getFragmentArgs() = this.intent.extras

    override fun getFeature(): Feature = Feature.SCAN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindToScanForPointsService()
    }

    override fun onDestroy() {
        // Unbinding happens before super.onDestroy() so the connection is released while the
        // activity is still valid.
        ScanForPointsService.unbindFromService(this, serviceConnection)
        super.onDestroy()
    }

    private fun bindToScanForPointsService() {
        ScanForPointsService.bindToService(this, serviceConnection)

        // resetScanning launches its own coroutine in lifecycleScope, so the collection outlives
        // this block and stops only when that scope is cancelled.
        this.lifecycleScope.launchWhenCreated {
            resetScanning()
        }
    }

    // Pushes the current scan settings to the service whenever the view model reports an update
    private fun resetScanning() {
        this.lifecycleScope.launch {
            this@ScanForPointsActivity.viewModel.isUpdating.collect {
                when (it) {
                    // service stays null until onServiceConnected runs, so settings updates
                    // emitted before then are not delivered.
                    true -> this@ScanForPointsActivity.serviceConnection.service
                        ?.updateScanSettings(this@ScanForPointsActivity.viewModel.scanSettingsState.value)
                    false -> Unit
                }
            }
        }
    }
}
