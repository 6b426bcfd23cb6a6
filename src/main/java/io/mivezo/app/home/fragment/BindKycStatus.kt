/*
 * Shows the account KYC list only for processes that are still incomplete. Each successful status
 * is filtered, and a non-empty result gets a new KycProcessAdapter whose clicks open the mobile
 * KYC screen for the Pakistan SMS switch process. An empty result or any other state hides the
 * list.
 */
package io.mivezo.app.home.fragment

import app.core.KycProcessAdapter
import app.core.UiState
import app.core.hide
import app.core.show
import io.mivezo.app.kyc.mobile.KycMobileActivity
import io.mivezo.domain.kyc.model.KYCProcess
import io.mivezo.domain.kyc.model.KYCProcessMappingKt

internal suspend fun HomeFragment.bindKycStatus() {
    homeViewModel.observeKycStatus().collect { status ->
        if (status is UiState.Success) {
            val incompleteProcesses = KYCProcessMappingKt.filterIncompleteProcesses(status.data) as List<KYCProcess>

            if (incompleteProcesses.isNotEmpty()) {
                binding.accountKyc.accountKycRecyclerView.apply {
                    show()
                    // With nested scrolling off, the list scrolls together with the surrounding
                    // home content instead of on its own.
                    isNestedScrollingEnabled = false

                    // A new adapter is built on every emission, so the previous list is replaced
                    // rather than updated.
                    adapter = KycProcessAdapter(true, incompleteProcesses, stringResolver) { kycProcess ->
                        when(kycProcess) {
                            is KYCProcess.ImplementedKYCProcess.PakistanSmsSwitchKYCProcess ->  KycMobileActivity.Launcher.start(requireContext(), kycProcess)
                            is KYCProcess.NotImplementedKYCProcess -> { /* no screen to open for this process */ }
                            else -> Unit
                        }
                    }
                }
            } else {
                binding.accountKyc.accountKycRecyclerView.hide()
            }
        } else {
            binding.accountKyc.accountKycRecyclerView.hide()
        }
    }
}
