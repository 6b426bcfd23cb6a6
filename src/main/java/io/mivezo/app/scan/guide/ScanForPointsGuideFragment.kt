/*
 * Shows the scan guide screen for the scan feature: after the base class's view setup, it gives
 * the toolbar a back button and a title, and passes start-button clicks to ClickListener along
 * with this fragment.
 */
package io.mivezo.app.scan.guide

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.MaterialToolbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import app.core.ClickListener
import app.core.DeviceRepository
import io.mivezo.app.databinding.FragmentScanForPointsGuideBinding
import io.mivezo.domain.config.model.Feature
import org.koin.android.ext.android.inject

/**
 * The screen which explains scan for points guide.
 */
class ScanForPointsGuideFragment :
    BaseFeatureFragment<FragmentScanForPointsGuideBinding>() {

    override val screenName: String = "ScanForPointsGuideScreen"

    /**
     * Inflater the base class uses to create the binding that onViewCreated reads.
     */
    override val bindingInflater = FragmentScanForPointsGuideBinding::inflate

    override val feature = Feature.SCAN

    /**
     * Koin resolves the DeviceRepository only when value is first read.
     */
    val lazyService: Lazy<DeviceRepository> = inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.actionbar.toolbar as MaterialToolbar).setupToolbar(
                showBackButton = true,
                title = getString(R.string.scan_for_points_guide_toolbar))
        // A new ClickListener is built on each click and given this fragment and the code 22.
        binding.startScanningButton.setOnClickListener {
            // Marks the guide as seen and opens the map (an emulator gets the warning sheet).
            ClickListener(this, 22).onClick(it)
        }
    }
}
