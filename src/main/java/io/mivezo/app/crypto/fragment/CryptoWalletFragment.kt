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
import shared.ClickListenerWrapper
import app.core.CryptoWalletAdapter
import app.core.FeatureStore
import app.core.FragmentCryptoWalletBinding
import app.core.ListItem
import app.core.RefreshListener
import app.core.UiState
import shared.WalletButtonClickListener
import app.core.WalletClickListener
import shared.WalletViewClickListener
import shared.asEventFlow
import app.core.gone
import app.core.visible

class CryptoWalletFragment : BaseFeatureFragment<FragmentCryptoWalletBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCryptoWalletBinding
        get() = { i, v, a -> FragmentCryptoWalletBinding.inflate(i, v, a) }

    override val screenName: String
        get() = "CryptoWalletScreen"
    override val feature: Feature
        get() = Feature.WALLET


    /**
     * Koin's activityViewModel scopes both view models to the host activity, so their state
     * outlives this fragment's view and is shared with other fragments in that activity.
     */
    internal val walletViewModel: CryptoWalletViewModel by activityViewModel()
    private val activityViewModel: CryptoWalletTransactionsViewModel by activityViewModel()
    private var selectedTabId = R.id.allTab
    private var selectedFilter: TransactionType? = null
    private val historyAdapter = CryptoWalletTransactionsAdapter()
    private val cryptoAdapter = CryptoWalletAdapter(showFiat = true)
    /**
     * Assumes every clicked item is a ListItem.NftItem; any other item type makes this cast throw.
     */
    private val nftAdapter = CryptoWalletAdapter(
        showFiat = true,
        nftClickListener = { selectedItem ->
            val nft = (selectedItem as ListItem.NftItem).content
            val context = requireContext()
            context.startActivity(NftActivity.newIntent(context, nft))
        }
    )

    @SuppressLint("SetTextI18n")
    fun updateBalanceVisibility(shouldHideBalances: Boolean) {
        binding.contentCardView.fiatBalanceText.apply {
            // Keeps the original text as a tag
            val currency = tag as? String
            // The tag holds the unmasked text. The mask is shown when balances are hidden, or when
            // the tag is not a String.
            text = currency?.takeIf { shouldHideBalances.not() } ?: "***** USD"
            val drawable =
                if (shouldHideBalances) R.drawable.ic_home_hide else R.drawable.ic_home_show
            setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        walletViewModel.sessionUseCase.isCryptoHidden().let { shouldHideBalances ->
            cryptoAdapter.apply {
                // Only rebinds every row when the flag has actually changed, which avoids a full
                // redraw on each resume.
                if (hideBalances != shouldHideBalances) {
                    hideBalances = shouldHideBalances
                    notifyDataSetChanged()
                }
            }
            updateBalanceVisibility(walletViewModel.sessionUseCase.isCryptoHidden())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SELECTED_TAB_KEY, selectedTabId)
        // -1 marks "no filter", since enum ordinals start at 0.
        outState.putInt(FILTER_KEY, selectedFilter?.ordinal ?: -1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.actionbar.toolbar, true, getString(R.string.crypto_toolbar))
        val toolbarColor = requireContext().getColor(R.color.wm_background_app_bars)
        applyStatusBarColor(toolbarColor)
        // A missing account type falls back to CUSTODY_SERVICE. Branches are picked by enum
        // position, so reordering AccountType changes which layout each account type gets.
        when ((walletViewModel.accountProvider.getAccountType() ?: AccountType.CUSTODY_SERVICE).ordinal) {
            // Only the connect prompt is shown here. None of the wallet lists or flows below are
            // set up.
            0 -> {
                binding.apply {
                    scrollView.gone()
                    disabledWalletContainer.visible()
                    connectButton.setOnClickListener(
                        ClickListenerWrapper(CryptoWalletClickListener(this@CryptoWalletFragment, 1))
                    )
                }
            }

            1 -> {
                binding.apply {
                    scrollView.visible()
                    disabledWalletContainer.gone()

                    // The buy entry point is shown only while the BUY_CRYPTO feature flag is on.
                    if (FeatureStore.isEnabled(Feature.BUY_CRYPTO)) {
                        buyButtonContainer.apply {
                            visible()
                            setOnClickListener(
                                ClickListenerWrapper(WalletClickListener(this@CryptoWalletFragment, 0))
                            )
                        }
                    } else
                        buyButtonContainer.gone()

                    walletButton.setOnClickListener(
                        ClickListenerWrapper(WalletViewClickListener(this@CryptoWalletFragment, 0))
                    )
                    sendButton.setOnClickListener(
                        ClickListenerWrapper(WalletButtonClickListener(this@CryptoWalletFragment, 0))
                    )
                    receiveButton.setOnClickListener(
                        ClickListenerWrapper(CryptoWalletClickListener(this@CryptoWalletFragment, 0))
                    )
                    contentCardView.run {
                        seeMoreCryptoButton.setOnClickListener(
                            ClickListenerWrapper(WalletClickListener(this@CryptoWalletFragment, 1))
                        )
                    }
                    historyButton.setOnClickListener(
                        ClickListenerWrapper(WalletViewClickListener(this@CryptoWalletFragment, 1))
                    )
                    swipeRefresh.setOnRefreshListener(RefreshListener(this, 5, this@CryptoWalletFragment))

                    // Collectors are launched in the view lifecycle scope so they stop when the
                    // view is destroyed and never touch a stale binding.
                    viewLifecycleOwner.lifecycleScope.launch {
                        walletViewModel.fiatTotal.collect(FiatTotalCollector())
                    }

                    contentCardView.cryptosRecyclerView.run {
                        layoutManager = LinearLayoutManager(context)
                        // These lists sit inside scrollView, so they scroll with it rather than on
                        // their own.
                        isNestedScrollingEnabled = false
                        isVerticalScrollBarEnabled = false
                        adapter = cryptoAdapter

                        viewLifecycleOwner.lifecycleScope.launch {
                            walletViewModel.cryptoAssets.collect(CryptoAssetsCollector())
                        }
                    }

                    nftRecyclerView.run {
                        isNestedScrollingEnabled = false
                        isVerticalScrollBarEnabled = false
                        adapter = nftAdapter

                        // Two loading placeholders fill the NFT row until the first nfts emission
                        // replaces them.
                        val loadingViews = (1..2).map { ListItem.Loading.INSTANCE }
                        nftAdapter.submitItems(loadingViews)

                        viewLifecycleOwner.lifecycleScope.launch {
                            walletViewModel.nfts.collect(NftCollector())
                        }
                    }

                    walletActions.transactionsRecyclerView.run {
                        setHasFixedSize(true)
                        isVerticalScrollBarEnabled = false
                        adapter = historyAdapter

                        val tabId = savedInstanceState?.getInt(SELECTED_TAB_KEY)?.takeIf { it == -1 }
                            ?: selectedTabId
                        walletActions.root.findViewById<View>(tabId)?.isSelected = true
                        val tabClickListener = WalletViewClickListener(this@CryptoWalletFragment, 2)
                        walletActions.tabAll.setOnClickListener(tabClickListener)
                        walletActions.tabSend.setOnClickListener(tabClickListener)
                        walletActions.tabReceive.setOnClickListener(tabClickListener)
                        walletActions.tabBuy.setOnClickListener(
                            ClickListenerWrapper(WalletButtonClickListener(this@CryptoWalletFragment, 1))
                        )
                        // Unlike its siblings, this flow is collected through repeatOnResumed
                        // instead of a plain launch in the view lifecycle scope.
                        repeatOnResumed {
                            walletViewModel.assetsRequest.collect(AssetsRequestCollector())
                        }

                        viewLifecycleOwner.lifecycleScope.launch {
                            walletViewModel.seeMoreAssets.collect(SeeMoreCollector())
                        }

                        viewLifecycleOwner.lifecycleScope.launch {
                            walletViewModel.seeMoreNfts.collect(SeeMoreNftCollector())
                        }

                        viewLifecycleOwner.lifecycleScope.launch {
                            walletViewModel.transactionsPage.collect { page ->
                                historyAdapter.submitItems(page?.content.orEmpty())
                            }
                        }

                        viewLifecycleOwner.lifecycleScope.launch {
                            walletViewModel.transactionsState.collect(TransactionsStateCollector())
                        }

                        viewLifecycleOwner.lifecycleScope.launch {
                            // Each balance-change event drops the loaded history and resets the
                            // transactions view model, so no entries from before the change remain
                            // on screen.
                            walletViewModel.assetsRefreshes.asEventFlow().collect(BalanceChangedCollector())
                        }
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Replaces the crypto list with each emitted list.
     */
    private inner class CryptoAssetsCollector : FlowCollector<List<ListItem>> {
        override suspend fun emit(value: List<ListItem>) {
            cryptoAdapter.submitItems(value)
        }
    }

    /**
     * A null NFT list is treated as empty, which also clears the loading placeholders.
     */
    private inner class NftCollector : FlowCollector<List<Nft>?> {
        override suspend fun emit(value: List<Nft>?) {
            val nfts = value.orEmpty().map(ListItem::NftItem)
            nftAdapter.submitItems(nfts)
        }
    }

    private inner class SeeMoreCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            binding.contentCardView.seeMoreCryptoButton.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    private inner class SeeMoreNftCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            binding.seeMoreNftButton.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    /**
     * Writes the total straight into the balance text, whatever the current hide setting is.
     */
    private inner class FiatTotalCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            binding.contentCardView.fiatBalanceText.text = value
        }
    }

    private inner class TransactionsStateCollector : FlowCollector<UiState> {
        override suspend fun emit(value: UiState) {
            // While loading, the tabs are deselected and disabled, so no new filter can be picked
            // mid-load.
            if (value is UiState.Loading) {
                binding.walletActions.run {
                    tabAll.run { isSelected = false; isEnabled = false }
                    tabSend.run { isSelected = false; isEnabled = false }
                    tabReceive.run { isSelected = false; isEnabled = false }
                    historyTitle.gone()
                    historyShimmer.visible()
                }
            } else {
                // Tabs are re-enabled for every non-loading state, but their selection is not
                // restored here.
                binding.walletActions.run {
                    tabAll.isEnabled = true
                    tabSend.isEnabled = true
                    tabReceive.isEnabled = true
                    historyShimmer.gone()
                    historyTitle.visible()
                }
            }
        }
    }

    private inner class BalanceChangedCollector : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            historyAdapter.clearItems()

            // Clearing the adapter first keeps old rows from showing until the reset view model
            // emits again.
            activityViewModel.reset()
        }
    }

    private inner class AssetsRequestCollector : FlowCollector<UiState> {
        override suspend fun emit(value: UiState) {
            when (value) {
                is UiState.ActionState -> {
                    // Action states are reported as errors under the "assets" tag before the UI is
                    // updated.
                    tracker.trackError(value, Screen.Wallet, "assets")
                    binding.apply {
                        // The shimmers are hidden and the balance text shown again, so the card
                        // does not stay in its loading look after an error.
                        with(contentCardView) {
                            fiatBalanceText.visible()
                            with(cryptoShimmer) {
                                d()
                                gone()
                            }
                            with(fiatBalanceShimmer) {
                                d()
                                gone()
                            }
                        }

                        with(value) {
                            // The snackbar stays until dismissed. It gets an action button only
                            // when actionText is non-null.
                            val snackbar = Snackbar.make(root, message, Snackbar.LENGTH_INDEFINITE).apply {
                                actionText?.let { setAction(it, ActionClickListener(value, 6)) }
                            }
                            snackbar.k()
                        }
                    }
                }

                is UiState.Loading -> {
                    binding.contentCardView.apply {
                        // The balance text is hidden while its shimmer stands in for it.
                        fiatBalanceText.gone()
                        cryptoShimmer.run {
                            c()
                            visible()
                        }
                        fiatBalanceShimmer.run {
                            c()
                            visible()
                        }
                    }
                }

                is UiState.Success -> {
                    // Reverses the Loading branch: balance text back, both shimmers hidden.
                    binding.contentCardView.apply {
                        fiatBalanceText.visible()
                        cryptoShimmer.run {
                            d()
                            gone()
                        }
                        fiatBalanceShimmer.run {
                            d()
                            gone()
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    companion object {
        private const val SELECTED_TAB_KEY = "SELECTED_TAB_KEY"
        private const val FILTER_KEY = "FILTER_KEY"
    }
}
