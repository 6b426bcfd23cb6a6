/*
 * Maps each emitted NFT list to adapter items and hands them to the fragment's nftAdapter through
 * submitItems.
 */
package io.mivezo.app.crypto.fragment

import app.core.ListItem
import io.mivezo.presentation.crypto.model.Nft
import kotlinx.coroutines.flow.FlowCollector

class NftListCollector(private val fragment: CryptoWalletFragment) :
        FlowCollector<List<Nft>> {
    override suspend fun emit(value: List<Nft>) {
        // An empty list still shows a single placeholder item
        if (value.isEmpty()) fragment.nftAdapter.submitItems(listOf(ListItem.Empty.INSTANCE))
        else {
            // Wraps each NFT in its own NftItem, keeping the list's order, so three NFTs give
            // three items.
            val items = value.map { nft -> ListItem.NftItem(nft) }
            fragment.nftAdapter.submitItems(items)
        }
    }
}
