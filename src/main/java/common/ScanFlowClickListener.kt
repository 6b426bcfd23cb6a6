/*
 * Picks one of two actions by the kind given at construction; any kind other than 0, not just 1,
 * calls the fragment's launchScanFlow.
 */
package common

import android.content.Intent
import android.view.View
import io.mivezo.app.scan.ScanForPointsActivity
import io.mivezo.app.scan.ScanForPointsFragment

/** Clicks of the scan screen's cards: kind 0 opens the scan guide flow, kind 1 starts the scan flow. */
class ScanFlowClickListener(private val fragment: ScanForPointsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Starts ScanForPointsActivity with the flow extra set to GUIDE, using the fragment's
            // context, so the fragment must be attached.
            0 -> fragment.requireContext().let { context ->
                context.startActivity(Intent(context, ScanForPointsActivity::class.java).putExtra("SCAN_FOR_POINTS_FLOW_KEY", "GUIDE"))
            }
            else -> fragment.launchScanFlow()
        }
    }
}
