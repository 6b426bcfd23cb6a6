/*
 * Shows a paginated wallet transaction history that can be narrowed to one transaction type by tab
 * or by argument. It collects four flows in the view lifecycle scope: the transactions view
 * model's loading state drives the bottom shimmer, its UI state drives the first-load shimmer and
 * errors, its paginated results are filtered and sent to the adapter, and asset refreshes from the
 * balance view model restart the history. A single scroll listener requests the next page when the
 * list nears its end and then removes itself. collectTransactions adds it back only when another
 * page exists, so each page is requested at most once by scrolling.
 */
package io.mivezo.app.crypto.history.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import app.core.AnalyticsService
import app.core.DispatchingClickListener
import app.core.PaginatedResult
import app.core.UiState
import app.core.hide
import app.core.show
import io.mivezo.app.crypto.history.adapter.CryptoWalletTransactionsAdapter
import io.mivezo.app.databinding.FragmentCryptoWalletTransactionsBinding
import io.mivezo.common.app.analytics.Screen
import io.mivezo.domain.config.model.Feature
import core.WalletTransaction as TransactionItem
import common.showError
import org.koin.android.ext.android.inject
import io.mivezo.domain.wallet.transactions.model.TransactionType
import io.mivezo.presentation.crypto.viewmodel.CryptoWalletTransactionsViewModel
import io.mivezo.presentation.crypto.viewmodel.CryptoWalletViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class CryptoWalletTransactionsFragment :
    BaseFeatureFragment<FragmentCryptoWalletTransactionsBinding>() {
    override val feature: Feature = Feature.WALLET
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCryptoWalletTransactionsBinding =
        FragmentCryptoWalletTransactionsBinding::inflate

    /**
     * Null means no filter. It is set only in onCreate, from the FILTER_TYPE argument.
     */
    @JvmField var selectedType: TransactionType? = null
    private val adapter = CryptoWalletTransactionsAdapter()
    private val tracker: AnalyticsService by inject()
    /**
     * This view model is scoped to the activity, so other fragments in the same activity share its
     * paging state.
     */
    val transactionsViewModel by activityViewModel<CryptoWalletTransactionsViewModel>()
    private val balanceViewModel by activityViewModel<CryptoWalletViewModel>()
    /**
     * One shared instance, so the remove and add calls elsewhere always refer to the same
     * listener.
     */
    private val paginationListener = PaginationScrollListener()
    @JvmField var selectedTabId: Int = R.id.allTab

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt falls back to -1 when the key is missing, and -1 is treated as no filter. Any
        // other value is used as an index into TransactionType.values(), so 0 selects the first
        // declared constant.
        val filterType = arguments?.getInt(FILTER_TYPE, -1)?.takeIf { it != -1 }
        selectedType = filterType?.let { TransactionType.values()[it] }
        // Maps the filter to its tab. For example, Received selects receivedTab, and null selects
        // allTab.
        selectedTabId = when (selectedType) {
            TransactionType.Received -> R.id.receivedTab
            TransactionType.Sent -> R.id.sentTab
            else -> R.id.allTab
        }
    }

    override fun onDestroyView() {
        // The adapter is a fragment field and outlives the view, so it is detached here together
        // with the scroll listeners of the recycler view being destroyed.
        binding.transactionsContent.recyclerView.apply {
            adapter = null
            clearOnScrollListeners()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setupToolbar(
                actionbar.toolbar,
                true,
                getString(R.string.all_transactions)
            )
            transactionsContent.recyclerView.apply {
                setHasFixedSize(true)
                isVerticalScrollBarEnabled = false
                adapter = this@CryptoWalletTransactionsFragment.adapter
            }
            // A tab id saved in the instance state wins over the one derived from the filter. The
            // local variable shadows the field and leaves the field unchanged.
            val selectedTab = savedInstanceState?.getInt(SELECTED_TAB_KEY, -1)?.takeIf { it != -1 }
            val selectedTabId = selectedTab ?: selectedTabId
            transactionsContent.root.findViewById<View>(selectedTabId)?.isSelected = true
            val onTabClicked = DispatchingClickListener(this@CryptoWalletTransactionsFragment, 3, transactionsContent)
            transactionsContent.allTab.setOnClickListener(onTabClicked)
            transactionsContent.receivedTab.setOnClickListener(onTabClicked)
            transactionsContent.sentTab.setOnClickListener(onTabClicked)
            // A pull restarts the history from its first page.
            refresh.setOnRefreshListener {
                // The swipe spinner is stopped at once because the shimmers show progress instead.
                refresh.isRefreshing = false
                transactionsViewModel.refresh()
            }
            viewLifecycleOwner.lifecycleScope.launch {
                transactionsViewModel.loadingState.collect { isLoading ->
                    if (isLoading) {
                        transactionsContent.paginationShimmer.apply {
                            startShimmer()
                            show()
                        }
                    } else {
                        transactionsContent.paginationShimmer.apply {
                            stopShimmer()
                            hide()
                        }
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                transactionsViewModel.transactionsState.collect { state ->
                    handleState(state)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                transactionsViewModel.paginatedResult().collect {
                    collectTransactions(it)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // The adapter is emptied first, so the history reloaded by refresh() starts from
                // an empty list.
                balanceViewModel.assetsRefreshes.collect {
                    adapter.clearItems()
                    transactionsViewModel.refresh()
                }
            }
        }
    }

    private suspend fun collectTransactions(page: PaginatedResult<List<TransactionItem>>) {
        with(binding.transactionsContent) {
            // This suspends until hideShimmerDelayed's 200 ms job finishes, so the list updates
            // below run about 200 ms after the page arrives.
            hideShimmerDelayed()
            if (!page.hasMore) {
                recyclerView.removeOnScrollListener(paginationListener)
            } else {
                // Removing before adding ensures the listener is attached only once, even when
                // several pages with more data arrive in a row.
                recyclerView.removeOnScrollListener(paginationListener)
                recyclerView.addOnScrollListener(paginationListener)
            }
            val items = page.result
            selectedType?.let {
                // The filter runs on the client, over each result the view model emits.
                val filteredItems = items.filter { transactionItem -> transactionItem.type == it }
                adapter.updateItems(filteredItems)
                // Too few matching items to fill the list: load the next page right away
                if (page.hasMore && filteredItems.size < 6) {
                    recyclerView.removeOnScrollListener(paginationListener)
                    transactionsViewModel.loadNextPage()
                    recyclerView.show()
                    noTransactionsText.hide()
                } else if (!page.hasMore && filteredItems.isEmpty()) {
                    noTransactionsText.show()
                    recyclerView.hide()
                } else {
                    noTransactionsText.hide()
                    recyclerView.show()
                }
            } ?: run {
                // Without a filter, an empty result leaves the adapter's current items untouched
                // and only swaps the visible view.
                if (items.isEmpty()) {
                    noTransactionsText.show()
                    recyclerView.hide()
                } else {
                    noTransactionsText.hide()
                    recyclerView.show()
                    adapter.updateItems(items)
                }
            }
        }
    }

    private suspend fun handleState(state: UiState<*>) {
        when (state) {
            // Idle starts the full-list shimmer and returns early, so no other handling runs.
            UiState.Idle -> {
                with(binding.transactionsContent) {
                    errorComponent.hide()
                    transactionsShimmer.startShimmer()
                    transactionsShimmer.show()
                }
                return
            }
            is UiState.Loading -> hideShimmerDelayed()
            is UiState.ActionState -> {
                // The event is tracked before the message is shown.
                tracker.trackEvent(state, Screen.Credit, null)
                with(binding.transactionsContent) {
                    hideShimmerDelayed()
                    val action = state.callback
                    val message = state.message
                    // A message without a callback is shown briefly as a snackbar. A message with
                    // a callback goes to the error component, whose action calls that callback.
                    if (action == null) {
                        Snackbar.make(root, message, Snackbar.LENGTH_LONG).show()
                    } else {
                        errorComponent.showError(message) { action.invoke() }
                    }
                }
            }
            else -> {}
        }
    }

    private suspend fun hideShimmerDelayed() {
        // coroutineScope waits for its launched child, so the caller stays suspended through the
        // delay before the shimmer is hidden.
        coroutineScope {
            launch {
                with(binding.transactionsContent) {
                    delay(200)
                    transactionsShimmer.stopShimmer()
                    transactionsShimmer.hide()
                }
            }
        }
    }

    // Requests the next page once the last visible item is among the final three
    private inner class PaginationScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // In RecyclerView, 0 is SCROLL_STATE_IDLE and 2 is SCROLL_STATE_SETTLING, so the check
            // runs when a scroll stops or a fling begins, not on every dragged frame.
            if (newState == 0 || newState == 2) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // For example, with 20 items, a last visible position of 17 passes, since 20 - 3 =
                // 17 ≤ 17. With no items, the position -1 is not below 0, so nothing is requested.
                val isLastPositionMinusOne = lastVisibleItemPosition < totalItemCount && totalItemCount - 3 <= lastVisibleItemPosition
                if (isLastPositionMinusOne) {
                    // The listener removes itself so only one request goes out per page;
                    // collectTransactions adds it back when the next page reports more data.
                    recyclerView.removeOnScrollListener(this)
                    transactionsViewModel.loadNextPage()
                }
            }
        }
    }

    companion object {
        /**
         * The argument value is an ordinal index into TransactionType.
         */
        const val FILTER_TYPE = "FILTER_TYPE"
        /**
         * Read in onViewCreated; a missing value or -1 falls back to the tab chosen in onCreate.
         */
        private const val SELECTED_TAB_KEY = "SELECTED_TAB_KEY"
    }
}
