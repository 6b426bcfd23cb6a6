package io.mivezo.app.crypto.fragment

import app.core.UiState as DataBundleKeys
import app.core.ErrorComponent
import app.core.Helpers
import com.google.android.material.snackbar.Snackbar
import io.mivezo.common.app.analytics.Screen
import kotlinx.coroutines.flow.FlowCollector

class TransactionsStateCollector(
    private val fragment: CryptoWalletFragment
) : FlowCollector<DataBundleKeys<Unit>> {

    override suspend fun emit(action: DataBundleKeys<Unit>) {
        // Only outcome actions reach the error handling below; Loading clears the error view,
        // Success only hides the shimmer.
        if (action !is DataBundleKeys.OutcomeStateAction<Unit>) {
            if (action == DataBundleKeys.Loading) {
                stopAndHideActivity()
                return
            }
            if (action is DataBundleKeys.Success) {
                fragment.hideShimmerDelayed()
            }
            return
        }
        fragment.tracker.trackError(
            action, Screen.Credit, null
        )
        val binding = fragment.binding.walletActions

        fragment.hideShimmerDelayed()

        val message = action.message

        val action1 = action.onRetry

        // Without a retry callback the error is a long snackbar; otherwise the error component
        // offers retry.
        if (action1 == null) {

            Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()

        } else {

            ErrorComponent.show(
                binding.errorComponent,
                message,
                { action.onRetry?.invoke() }
            )
        }
    }

    /**
     * Hides any error component and stops the transactions shimmer.
     */
    private fun stopAndHideActivity() {
        with(fragment.binding.walletActions) {

            ErrorComponent.hide(errorComponent)

            Helpers.stopShimmer(transactionsShimmer,"transactionsShimmer",transactionsShimmer)

        }
    }
}
