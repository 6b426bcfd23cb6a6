/*
 * Shows a legend of hex map states for the point selected on the map screen, with a count or range
 * per state. The view binding is inflated into the base sheet's layout in bindContent, kept while
 * the view exists, and cleared in onDestroyView. onViewCreated collects the shared view model's
 * selectedPoint while the fragment is started and refreshes four rows on each emission. Two more
 * rows get a fixed icon and title once. When the selection is null, the four live rows get a null
 * value.
 */
package io.mivezo.app.scan.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.lifecycleScope

import app.core.ScanForPointsOverflowBinding
import io.mivezo.app.R
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment
import io.mivezo.presentation.scan.viewmodel.ScanForPointsMapViewModel

import kotlinx.coroutines.flow.collect

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ScanForPointsOverflowBottomSheet: BaseBottomSheetDialogFragment() {

    /**
     * activityViewModel shares one instance with the hosting activity, so this sheet reads the
     * same selection that the map screen sets.
     */
    private val viewModel: ScanForPointsMapViewModel by activityViewModel()

    /**
     * Nullable so the view tree is not held after onDestroyView; it is non-null only between
     * bindContent and onDestroyView.
     */
    private var binding: ScanForPointsOverflowBinding? = null

    override fun bindContent(inflater: LayoutInflater, layout: FrameLayout) {
        // Passing true attaches the inflated view straight to the layout the base class supplies.
        binding = ScanForPointsOverflowBinding.inflate(inflater, layout, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If bindContent has not run, binding is null and neither the collector nor the static
        // rows are set up.
        binding?.also { binding ->
            lifecycleScope.launchWhenStarted {
                // The collector runs in the fragment's lifecycleScope and is suspended while the
                // fragment is below STARTED.
                viewModel.selectedPoint
                    .collect { selection ->
                        binding.unScannedHexMapValue.updateScanState(
                            iconId = R.drawable.ic_scan_for_points_un_scanned_hex,
                            title = getString(R.string.scan_for_points_un_scanned_title),
                            value = selection?.let {
                                // A null selection gives a null value, not a zero; a count of 3 is
                                // passed to the format string as the text "3".
                                getString(R.string.scan_for_points_value_multiple_points, "${selection.unScannedCount}")
                            }
                        )
                        binding.partiallyScannedHexMapValue.updateScanState(
                            iconId = R.drawable.ic_scan_for_points_partially_scanned_hex,
                            title = getString(R.string.scan_for_points_partially_scanned_title),
                            value = selection?.let {
                                // The range is inserted as one argument, so from 2 and to 5 become
                                // "2 - 5".
                                getString(R.string.scan_for_points_value_multiple_points, "${selection.partiallyScannedFrom} - ${selection.partiallyScannedTo}")
                            }
                        )
                        binding.fullyScannedHexMapValue.updateScanState(
                            iconId = R.drawable.ic_scan_for_points_fully_scanned_hex,
                            title = getString(R.string.scan_for_points_fully_scanned_title),
                            value = selection?.let {
                                getString(R.string.scan_for_points_value_multiple_points, "${selection.fullyScannedCount}")
                            }
                        )
                        binding.userScannedHexMapValue.updateScanState(
                            iconId = R.drawable.ic_scan_for_points_user_scanned_hex,
                            title = getString(R.string.scan_for_points_scanned_by_me_title),
                            value = selection?.let {
                                getString(R.string.scan_for_points_value_multiple_points, "${selection.fullyScannedCount}")
                            }
                        )
                    }

            }
            // Static
            val pendingTitle = getString(R.string.scan_for_points_pending_title)
            // These rows skip updateScanState and set only the icon and title through the inner
            // binding, so they never show a value.
            binding.pendingHexMapValue.binding.icon.setImageResource(R.drawable.ic_scan_for_points_pending_hex)
            binding.pendingHexMapValue.binding.title.text = pendingTitle
            val noDataTitle = getString(R.string.scan_for_points_no_data_title)
            binding.noDataHexMapValue.binding.icon.setImageResource(R.drawable.ic_scan_for_points_no_data_hex)
            binding.noDataHexMapValue.binding.title.text = noDataTitle
        }
    }
}
