/*
 * Shows either the user's crypto tokens or their NFTs on one screen, chosen by a SHOW_TOKENS flag
 * read from a bundle nested in the fragment arguments under BUNDLE. The flag sets both the toolbar
 * title and which list container is visible. Both modes feed the same CryptoWalletAdapter. Items
 * come from CryptoAssetsViewModel flows collected in the view lifecycle scope, so collection stops
 * when the view is destroyed. Tapping an NFT row opens NftActivity with that NFT's content as an
 * extra.
 */
package io.mivezo.app.crypto.assets.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.crypto.nft.NftActivity
import io.mivezo.domain.config.model.Feature
import app.core.CryptoAssetsViewModel
import app.core.CryptoWalletAdapter
import io.mivezo.app.databinding.FragmentYourAssetsBinding
import app.core.ListItem
import app.core.gone
import app.core.raiseError
import app.core.visible
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class YourAssetsFragment : BaseFeatureFragment<FragmentYourAssetsBinding>() {

    private val viewModel by viewModel<CryptoAssetsViewModel>()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentYourAssetsBinding
        get() = FragmentYourAssetsBinding::inflate

    override val screenName: String
        get() = "YourAssetsScreen"

    override val feature: Feature
        get() = Feature.WALLET

    /**
     * Built once per fragment instance and shared by both modes; clicks act only on NftItem rows,
     * and any other item type falls through the when and does nothing.
     */
    private val adapter = CryptoWalletAdapter(
        onItemClick = { listItem ->
            when (listItem) {
                is ListItem.NftItem -> {
                    // requireContext() throws if a click arrives after the fragment has been
                    // detached.
                    val context = requireContext()
                    val intent = Intent(context, NftActivity::class.java)
                    intent.putExtra("NFT", listItem.content)
                    context.startActivity(intent)
                }
            }
        },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // A missing arguments bundle or nested bundle falls to raiseError(); a nested bundle
            // without SHOW_TOKENS reads as false and gives the NFT title.
            actionbar.toolbar.setupToolbar(
                showBackButton = true,
                title = (arguments?.getBundle(BUNDLE)
                    ?.getBoolean(SHOW_TOKENS) ?: raiseError())
                    .let {
                        return@let if (it)
                            getString(R.string.crypto_your_assets_title)
                        else
                            getString(R.string.your_nfts_toolbar)
                    },
            )
            (arguments?.getBundle(BUNDLE) ?: raiseError()).let {
                it.getBoolean(SHOW_TOKENS)
                    .let { showTokens ->
                        if (showTokens) {
                            nftsTitle.text = getString(R.string.tokens_label)
                            nftRecyclerView.gone()
                            tokensContainer.visible()
                            tokensShimmer.stopShimmer()
                            recyclerView.run {
                                isNestedScrollingEnabled = false
                                isVerticalScrollBarEnabled = false
                                adapter = this@YourAssetsFragment.adapter
                            }
                            // Each emission replaces the whole token list; the shimmer is hidden
                            // on the first one and the same calls repeat harmlessly on later ones.
                            viewLifecycleOwner.lifecycleScope.launch {
                                viewModel.cryptos.collect { cryptos ->
                                    tokensShimmer.run {
                                        stopShimmer()
                                        gone()
                                    }
                                    adapter.submitItems(cryptos.map { crypto ->
                                        ListItem.CryptoItem(crypto)
                                    })
                                }
                            }

                        } else {
                            nftsTitle.text = getString(R.string.crypto_nfts_title)
                            tokensContainer.gone()
                            nftRecyclerView.visible()
                            nftRecyclerView.adapter = adapter
                            // Six Loading placeholders fill the list until the first nfts emission
                            // replaces them through submitItems.
                            adapter.submitItems(List(6) { ListItem.Loading.INSTANCE })
                            viewLifecycleOwner.lifecycleScope.launch {
                                viewModel.nfts.collect { nfts ->
                                    adapter.submitItems(nfts.map { nft ->
                                        ListItem.NftItem(nft)
                                    })
                                }
                            }

                        }
                    }
            }

        }
    }

    private companion object {
        /**
         * Callers must put the SHOW_TOKENS boolean inside a bundle stored under BUNDLE, not at the
         * top level of the arguments, or the lookups above reach raiseError() or read false.
         */
        const val BUNDLE = "BUNDLE"
        const val SHOW_TOKENS = "SHOW_TOKENS"
    }
}
