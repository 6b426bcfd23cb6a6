/*
 * Shows or removes the see-more NFT button for each Boolean emitted; GONE also frees its layout
 * space.
 */
package io.mivezo.app.crypto.fragment

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class SeeMoreNftsVisibilityCollector(private val fragment: CryptoWalletFragment):
    FlowCollector<Boolean> {

    override suspend fun emit(show: Boolean) {
        val binding = fragment.binding
        binding.seeMoreNftButton.visibility = if (show) View.VISIBLE else View.GONE
    }
}
