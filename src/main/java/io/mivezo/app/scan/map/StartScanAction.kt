/*
 * A callback that reads the activity's binding, then launches startScan with it in the activity's
 * lifecycle scope.
 */
package io.mivezo.app.scan.map

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class StartScanAction(
    private val activity: ScanForPointsMapActivity,
) : () -> Unit {
    override fun invoke() {
        val binding = activity.binding
        activity.lifecycleScope.launch {
            startScan(activity, binding)
        }
    }
}
