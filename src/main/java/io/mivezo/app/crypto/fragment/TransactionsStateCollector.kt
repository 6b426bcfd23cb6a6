/*
 * Reacts to transaction UI states. Loading clears the inline error and stops the shimmer, and
 * Success calls hideShimmerDelayed. An ActionState is reported to the tracker for Screen.Credit
 * and then shown, either as a Snackbar or in the inline error component. Every other state is
 * ignored.
 */
package io.mivezo.app.crypto.fragment
import app.core.Helpers

import app.core.UiState as DataBundleKeys
import androidx.lifecycle.lifecycleScope
import common.hideError
import common.showError
import com.google.android.material.snackbar.Snackbar
import io.mivezo.common.app.analytics.Screen
import kotlinx.coroutines.flow.FlowCollector

class TransactionsStateCollector(
    private val fragment: CryptoWalletFragment
) : FlowCollector<DataBundleKeys<*>> {

    override suspend fun emit(action: DataBundleKeys<*>) {
        if (action !is DataBundleKeys.ActionState) {
            if (action == DataBundleKeys.Loading) {
                stopAndHideActivity()
                return
            }
            if (action is DataBundleKeys.Success<*>) {
                fragment.viewLifecycleOwner.lifecycleScope.hideShimmerDelayed(fragment)
            }
            return
        }
        fragment.tracker.trackError(
            action, Screen.Credit, null
        )
        val binding = fragment.binding.walletActions

        // Called before showing the error, as in the Success branch.
        fragment.viewLifecycleOwner.lifecycleScope.hideShimmerDelayed(fragment)

        val message = action.message

        val action1 = action.callback

        // Without a callback a long Snackbar shows the message alone; with one, the inline error
        // component gets a handler to run.
        if (action1 == null) {

            Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()

        } else {

            // The lambda reads action.callback again when invoked and does nothing if it is null
            // by then.
            binding.errorComponent.showError(message) { action.callback?.invoke() }
        }
    }

    /**
     * Runs on Loading; it only hides the error component and stops the shimmer animation, leaving
     * other views as they are.
     */
    private fun stopAndHideActivity() {
        with(fragment.binding.walletActions) {

            errorComponent.hideError()

            transactionsShimmer.stopShimmer()

        }
    }
}
