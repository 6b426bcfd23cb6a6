/*
 * Reacts to each UI state from the wallet logout flow. An outcome action hides the progress and
 * shows its message in a long Snackbar, while Success shows the progress and starts
 * ExpertUserActivity.
 */
package io.mivezo.app.crypto.fragment

import com.google.android.material.snackbar.Snackbar
import app.core.UiState as DataBundleKeys
import io.mivezo.app.ssa.ExpertUserActivity
import kotlinx.coroutines.flow.FlowCollector

class WalletStateCollector(private val fragment: CryptoWalletFragment) :
        FlowCollector<DataBundleKeys<Unit>> {
    override suspend fun emit(value: DataBundleKeys<Unit>) {
        // Idle and an error hide the progress; states outside these three leave it unchanged.
        when (value) {
            is DataBundleKeys.OutcomeStateAction -> {
                fragment.binding.progress.hide()
                Snackbar.make(fragment.binding.root, value.message, Snackbar.LENGTH_LONG).show()
            }
            DataBundleKeys.Idle -> fragment.binding.progress.hide()
            is DataBundleKeys.Success -> {
                fragment.binding.progress.show()

                // The context comes from requireContext, which throws if the fragment is detached
                // when this state arrives.
                ExpertUserActivity.Starter.start(fragment.requireContext(), false, true)
            }
            else -> Unit
        }
    }
}
