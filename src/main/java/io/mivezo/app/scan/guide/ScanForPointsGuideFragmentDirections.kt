package io.mivezo.app.scan.guide

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.mivezo.app.R

/** The guide's way on in the scan-for-points navigation: to the scan screen. */
object ScanForPointsGuideFragmentDirections {
    fun actionScanForPointsGuideFragmentToScanFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_scanForPointsGuideFragment_to_scanFragment)
}
