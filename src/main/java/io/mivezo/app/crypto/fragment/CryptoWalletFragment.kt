/*
 * Shows the crypto wallet screen. Based on the account type, it either shows a disabled-wallet
 * view or sets up the balance, token list, NFT list, action buttons and a filterable transaction
 * history. Two activity-scoped view models feed it. Flows from the wallet view model drive the
 * shimmers, error snackbars, see-more visibility and history resets through the inner collector
 * classes. The transactions view model is refreshed on pull, on a tab change and on a balance
 * change. The selected tab and filter are kept in fields, saved to the instance state bundle and
 * restored in onViewCreated, while balance hiding is re-read from the session on every resume.
 */
package io.mivezo.app.crypto.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.core.extensions.repeatOnResumed
import io.mivezo.app.crypto.history.adapter.CryptoWalletTransactionsAdapter
import io.mivezo.app.crypto.nft.NftActivity
import io.mivezo.app.crypto.assets.YourAssetsActivity
import io.mivezo.common.app.analytics.Screen
import io.mivezo.domain.account.model.AccountType
import io.mivezo.domain.config.model.Feature
import io.mivezo.domain.wallet.transactions.model.TransactionType
import io.mivezo.presentation.crypto.model.Nft
import io.mivezo.presentation.crypto.viewmodel.CryptoWalletTransactionsViewModel
import io.mivezo.presentation.crypto.viewmodel.CryptoWalletViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.core.ActionClickListener
import app.core.AnalyticsService
import org.koin.android.ext.android.inject
import app.core.CryptoWalletAdapter
import app.core.FeatureStore
import app.core.FragmentCryptoWalletBinding
import app.core.ListItem
import app.core.UiState
import shared.WalletButtonClickListener
import app.core.WalletClickListener
import app.core.CryptoWalletClickListener as CryptoWalletButtonClickListener
import app.core.gone
import app.core.visible

class CryptoWalletFragment : BaseFeatureFragment<FragmentCryptoWalletBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCryptoWalletBinding
        get() = CryptoWalletBindingInflater

    override val screenName: String
        get() = "CryptoWalletScreen"
    override val feature: Feature
        get() = Feature.WALLET


    /**
     * Scoped to the host activity through Koin, so it outlives this fragment's view and is shared
     * with anything else in the same activity that asks for it.
     */
    val walletViewModel: CryptoWalletViewModel by activityViewModel()
    internal val activityViewModel: CryptoWalletTransactionsViewModel by activityViewModel()
    internal val tracker: AnalyticsService by inject()
    /**
     * Starts on the all tab; onViewCreated may replace it from the saved bundle, and the tab
     * listener replaces it on every tab change.
     */
    private var selectedTabId = R.id.allTab
    /**
     * Null means no filter (the all tab); otherwise it is saved by ordinal under FILTER_KEY.
     */
    @JvmField var selectedFilter: TransactionType? = null
    internal val historyAdapter = CryptoWalletTransactionsAdapter()
    @JvmField val cryptoAdapter = CryptoWalletAdapter(showFiat = true)
    /**
     * The click handler casts every clicked item to ListItem.NftItem and passes its content to
     * NftActivity under the "NFT" extra, so only NFT rows are expected to be clickable here.
     */
    internal val nftAdapter = CryptoWalletAdapter(
        showFiat = true,
        onItemClick = { selectedItem ->
            val nft = (selectedItem as ListItem.NftItem).content
            val context = requireContext()
            context.startActivity(android.content.Intent(context, NftActivity::class.java).putExtra("NFT", nft))
        }
    )

    /**
     * If balances are hidden, or the tag holds no String, the text becomes "***** USD"; otherwise
     * the tagged text is restored. For example, with the tag "120.00 USD" and false, the text
     * shows "120.00 USD" with the show icon at the end.
     */
    @SuppressLint("SetTextI18n")
    fun updateBalanceVisibility(shouldHideBalances: Boolean) {
        binding.cryptoBalance.fiatBalanceText.apply {
            // Keeps the original text as a tag
            val currency = tag as? String
            text = currency?.takeIf { shouldHideBalances.not() } ?: "***** USD"
            val drawable =
                if (shouldHideBalances) R.drawable.ic_home_hide else R.drawable.ic_home_show
            setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // The hidden flag is re-read on each resume so that a change made elsewhere while this
        // screen was in the background is applied.
        walletViewModel.sessionUseCase.isCryptoHidden().let { shouldHideBalances ->
            cryptoAdapter.apply {
                // The whole list is redrawn only when the collapsed state actually changes, which
                // avoids a full rebind on every resume.
                if (collapsed != shouldHideBalances) {
                    collapsed = shouldHideBalances
                    notifyDataSetChanged()
                }
            }
            updateBalanceVisibility(walletViewModel.sessionUseCase.isCryptoHidden())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SELECTED_TAB_KEY, selectedTabId)
        // The filter is stored by enum ordinal, with -1 for no filter, so reordering
        // TransactionType's constants changes which filter a saved state restores.
        outState.putInt(FILTER_KEY, selectedFilter?.ordinal ?: -1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.actionbar.toolbar, true, getString(R.string.crypto_toolbar))
        val toolbarColor = requireContext().getColor(R.color.wm_background_app_bars)
        applyStatusBarColor(toolbarColor)
        // A null account type falls back to CUSTODY_SERVICE's ordinal. Ordinal 0 shows only the
        // disabled-wallet container, ordinal 1 sets up the full wallet, and any other ordinal
        // leaves the layout untouched.
        when ((walletViewModel.accountProvider.getAccountType() ?: AccountType.CUSTODY_SERVICE).ordinal) {
            0 -> {
                binding.apply {
                    scrollView.gone()
                    disabledWalletContainer.visible()
                    createSSAButton.setOnClickListener(CryptoWalletClickListener(this@CryptoWalletFragment, 1))
                }
            }

            1 -> {
                binding.apply {
                    scrollView.visible()
                    disabledWalletContainer.gone()

                    // The buy button appears only when the BUY_CRYPTO feature flag is on, and only
                    // then gets a click listener.
                    if (FeatureStore.isFeatureEnabled(Feature.BUY_CRYPTO)) {
                        buyButtonContainer.apply {
                            visible()
                            setOnClickListener(CryptoWalletButtonClickListener(this@CryptoWalletFragment, 0))
                        }
                    } else
                        buyButtonContainer.gone()

                    sendButtonContainer.setOnClickListener(WalletButtonClickListener(this@CryptoWalletFragment))
                    receiveButtonContainer.setOnClickListener(WalletClickListener(this@CryptoWalletFragment, 0))
                    stakeButtonContainer.setOnClickListener(CryptoWalletClickListener(this@CryptoWalletFragment, 0))
                    cryptoBalance.seeMoreCryptoButton.setOnClickListener(
                        CryptoWalletButtonClickListener(this@CryptoWalletFragment, 1)
                    )
                    walletActions.seeMoreCryptoButton.setOnClickListener(WalletClickListener(this@CryptoWalletFragment, 1))
                    // The NFTs' see-more opens your assets with the NFTs (the tokens' one with the tokens).
                    seeMoreNftButton.setOnClickListener { YourAssetsActivity.Launcher.start(requireContext(), false) }
                    // A pull asks for the assets again with progress shown, and restarts the history.
                    refresh.setOnRefreshListener {
                        // The spinner is dismissed at once; loading progress is then shown by the
                        // shimmers that react to the assets request.
                        refresh.isRefreshing = false
                        walletViewModel.assetsRequests.tryEmit(true)
                        activityViewModel.refresh()
                    }

                    viewLifecycleOwner.lifecycleScope.launch { collectFiatTotal() }

                    cryptoBalance.cryptosRecyclerView.run {
                        layoutManager = LinearLayoutManager(context)
                        isNestedScrollingEnabled = false
                        isVerticalScrollBarEnabled = false
                        adapter = cryptoAdapter
                        // The token list's data binding runs in the view lifecycle scope, so it
                        // stops when the view is destroyed.
                        viewLifecycleOwner.lifecycleScope.setupCryptoRecyclerView(this@CryptoWalletFragment)
                    }

                    nftRecyclerView.run {
                        isNestedScrollingEnabled = false
                        isVerticalScrollBarEnabled = false
                        adapter = nftAdapter

                        // Two loading placeholders fill the NFT list first; collectNftList,
                        // launched just below, runs after them.
                        val loadingViews = (1..2).map { ListItem.Loading.INSTANCE }
                        nftAdapter.submitItems(loadingViews)

                        viewLifecycleOwner.lifecycleScope.launch { collectNftList() }
                    }

                    walletActions.recyclerView.run {
                        setHasFixedSize(true)
                        isVerticalScrollBarEnabled = false
                        adapter = historyAdapter

                        // A saved -1 falls back to the current selectedTabId. The filter follows
                        // the same rule: a saved -1 keeps the current selectedFilter, and any
                        // other value indexes TransactionType.values().
                        val tabId = savedInstanceState?.getInt(SELECTED_TAB_KEY)?.takeIf { it != -1 }
                            ?: selectedTabId
                        selectedTabId = tabId
                        selectedFilter = savedInstanceState?.getInt(FILTER_KEY, -1)?.takeIf { it != -1 }
                            ?.let { TransactionType.values()[it] } ?: selectedFilter
                        // Only the restored tab is marked selected here; the other tabs keep their
                        // layout state.
                        walletActions.root.findViewById<View>(tabId)?.isSelected = true
                        // A tab picks the history's filter (received, sent or all) and reloads it.
                        val tabClickListener = View.OnClickListener { tab ->
                            if (!tab.isSelected) {
                                selectedTabId = tab.id
                                // Any tab id other than received or sent, such as the all tab,
                                // maps to a null filter. The tab id and filter are both set before
                                // refresh() is called.
                                selectedFilter = when (tab.id) {
                                    R.id.receivedTab -> TransactionType.Received
                                    R.id.sentTab -> TransactionType.Sent
                                    else -> null
                                }
                                // All three tabs are cleared before the clicked one is marked, so
                                // exactly one tab stays selected.
                                walletActions.allTab.isSelected = false
                                walletActions.sentTab.isSelected = false
                                walletActions.receivedTab.isSelected = false
                                tab.isSelected = true
                                activityViewModel.refresh()
                            }
                        }
                        walletActions.allTab.setOnClickListener(tabClickListener)
                        walletActions.sentTab.setOnClickListener(tabClickListener)
                        walletActions.receivedTab.setOnClickListener(tabClickListener)
                        // Unlike the other flows here, which are launched once in the view
                        // lifecycle scope, the assets request state is collected inside
                        // repeatOnResumed.
                        repeatOnResumed {
                            walletViewModel.assetsRequest.collect(AssetsRequestCollector())
                        }

                        viewLifecycleOwner.lifecycleScope.launch {
                            walletViewModel.seeMoreAssetsFlow.collect(SeeMoreCollector())
                        }

                        viewLifecycleOwner.lifecycleScope.launch { bindSeeMoreNfts() }

                        viewLifecycleOwner.lifecycleScope.launch { bindTransactionsPage() }

                        viewLifecycleOwner.lifecycleScope.launch { bindTransactionsState() }

                        viewLifecycleOwner.lifecycleScope.launch {
                            walletViewModel.assetsRefreshes.collect(BalanceChangedCollector())
                        }
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Shows the token see-more button on true and removes it from the layout (GONE) on false.
     */
    private inner class SeeMoreCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            binding.cryptoBalance.seeMoreCryptoButton.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    private inner class BalanceChangedCollector : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // The stale history is cleared first, so the old rows do not stay visible while the
            // refreshed page loads.
            historyAdapter.clearItems()

            activityViewModel.refresh()
        }
    }

    private inner class AssetsRequestCollector : FlowCollector<UiState<Any?>> {
        override suspend fun emit(value: UiState<Any?>) {
            // Error, loading and success states each set the balance text and both shimmers
            // together; states of any other kind leave the views as they are.
            when (value) {
                is UiState.ActionState -> {
                    // The error is reported to analytics under the Wallet screen with the "assets"
                    // tag before the UI is updated.
                    tracker.trackError(value, Screen.Wallet, "assets")
                    binding.apply {
                        with(cryptoBalance) {
                            fiatBalanceText.visible()
                            with(cryptoShimmer) {
                                stopShimmer()
                                gone()
                            }
                            with(fiatBalanceShimmer) {
                                stopShimmer()
                                gone()
                            }
                        }

                        with(value) {
                            // The snackbar is indefinite, so it stays until the user acts on it or
                            // it is replaced. An action button is added only when the state
                            // carries action text.
                            val snackbar = Snackbar.make(root, message, Snackbar.LENGTH_INDEFINITE).apply {
                                actionText?.let { setAction(it, ActionClickListener(value, 6)) }
                            }
                            snackbar.show()
                        }
                    }
                }

                is UiState.Loading -> {
                    // While loading, the balance text is hidden and both shimmers run in its
                    // place.
                    binding.cryptoBalance.apply {
                        fiatBalanceText.gone()
                        cryptoShimmer.run {
                            startShimmer()
                            visible()
                        }
                        fiatBalanceShimmer.run {
                            startShimmer()
                            visible()
                        }
                    }
                }

                is UiState.Success<*> -> {
                    // On success, the shimmers are stopped as well as hidden, so no animation
                    // keeps running behind the GONE views.
                    binding.cryptoBalance.apply {
                        fiatBalanceText.visible()
                        cryptoShimmer.run {
                            stopShimmer()
                            gone()
                        }
                        fiatBalanceShimmer.run {
                            stopShimmer()
                            gone()
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    /** The no-wallet view's button: logs the custody account out and opens the self-custody sign-up. */
    fun showNoWalletView() {
        // Runs in the view lifecycle scope, so the collection is cancelled when this fragment's
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectWalletState() }
    }

    companion object {
        /**
         * These keys are written in onSaveInstanceState and read back in onViewCreated.
         */
        private const val SELECTED_TAB_KEY = "SELECTED_TAB_KEY"
        private const val FILTER_KEY = "FILTER_KEY"
    }
}
