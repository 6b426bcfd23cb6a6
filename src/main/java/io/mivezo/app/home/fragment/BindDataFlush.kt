/*
 * Runs a one-time data flush on each report from scanViewModel that stored scan data exists; false
 * results and other states do nothing.
 */
package io.mivezo.app.home.fragment

import app.core.Logger
import app.core.UiState
import com.bralatro.mcc.api.onetimejobs.OneTimeDataFlushingWork

internal suspend fun HomeFragment.bindDataFlush() {
    scanViewModel.checkStoredScanData().collect { state ->
        if (state is UiState.Success && state.data) {
            Logger.debug("Attempting Data Flush")
            OneTimeDataFlushingWork.runOnceNow(requireContext())
        }
    }
}
