/*
 * Shows a paged list of credit transactions behind All, Received and Sent tabs, driven by flows
 * from activity-scoped view models. The transactions view model emits an overall state, a
 * pagination loading flag and pages of results. Each page is handed to the adapter, filtered by
 * the current filterType as it arrives. The next page is requested either by a scroll listener
 * near the list end or directly when a filtered page is too short. Tab clicks, pull-to-refresh and
 * balance-change events all clear the adapter first and then reset pagination, so results are
 * never mixed across filters.
 */
package io.mivezo.app.credit.transaction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import common.CreditTransactionAdapter
import app.core.UiState as Outcome
import common.startShimmer
import app.core.AnalyticsService
import app.core.hide
import common.hideError
import app.core.show
import common.showError
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.databinding.FragmentCreditTransactionsBinding
import io.mivezo.common.app.analytics.Screen
import io.mivezo.domain.config.model.Feature
import io.mivezo.domain.credit.transaction.model.CreditTransactionType
import io.mivezo.presentation.credit.transaction.viewmodel.CreditTransactionsViewModel
import io.mivezo.presentation.credit.viewmodel.CreditViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CreditTransactionsFragment : BaseFeatureFragment<FragmentCreditTransactionsBinding>() {

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> FragmentCreditTransactionsBinding = FragmentCreditTransactionsBinding::inflate
    override val feature: Feature = Feature.CREDIT
    /**
     * Both view models come from the activity's store, so this fragment shares their state with
     * other fragments of the same activity.
     */
    val transactionViewModel: CreditTransactionsViewModel by activityViewModel()
    val creditViewModel: CreditViewModel by activityViewModel()
    private val errorTracker: AnalyticsService by inject()

    private val adapter = CreditTransactionAdapter()
    /**
     * Read by the page collector each time a page arrives, so a tab click changes how every later
     * page is filtered, with no reload of the current one.
     */
    var filterType: CreditTransactionType? = null
    var selectedTabId = R.id.allTab
    /**
     * A single instance is added and removed repeatedly, and the page collector decides when it is
     * attached.
     */
    private val endlessScrollListener = PaginationScrollListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument holds an ordinal of CreditTransactionType, and DEFAULT_FILTER_INDEX means
        // no filter. Bundle.getInt returns 0 for a missing key, which maps to the first enum
        // constant; only null arguments give no filter.
        filterType =
            arguments?.getInt(FILTER_TYPE_KEY)?.takeIf { it != DEFAULT_FILTER_INDEX }
                ?.let { CreditTransactionType.values()[it] }
        selectedTabId = when (filterType) {
            CreditTransactionType.SPENT -> R.id.sentTab
            CreditTransactionType.RECEIVED -> R.id.receivedTab
            null -> R.id.allTab
        }
    }

    override fun onDestroyView() {
        with(binding.transactionsContent) {
            // The adapter field outlives the view, so detaching it and the scroll listeners lets
            // the old RecyclerView be released.
            recyclerView.adapter = null
            recyclerView.clearOnScrollListeners()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setupToolbar(actionbar.toolbar, true, getString(R.string.all_transactions))
            with(transactionsContent) {
                recyclerView.setHasFixedSize(true)
                recyclerView.isVerticalScrollBarEnabled = false
                recyclerView.adapter = adapter

                val selectedTab = savedInstanceState?.getInt(SELECTED_TAB_KEY)
                    ?.takeIf { tabId -> tabId == View.NO_ID } ?: selectedTabId
                root.findViewById<View>(selectedTab)?.isSelected = true

                // One listener serves all three tabs and picks the filter by comparing the clicked
                // view with each tab binding.
                val listener = View.OnClickListener {
                    // Clearing before resetPagination keeps rows from the old filter out of the
                    // list that the fresh first page fills.
                    adapter.clear()
                    // The filter is applied here, on each page as it arrives; the view model reloads from page 1.
                    filterType = when (it) {
                        sentTab -> CreditTransactionType.SPENT
                        receivedTab -> CreditTransactionType.RECEIVED
                        else -> null
                    }
                    transactionViewModel.resetPagination()
                }
                allTab.setOnClickListener(listener)
                receivedTab.setOnClickListener(listener)
                sentTab.setOnClickListener(listener)
            }

            refresh.setOnRefreshListener {
                adapter.clear()
                transactionViewModel.resetPagination()
            }

            // Observe transactions state
            viewLifecycleOwner.lifecycleScope.launch {
                transactionViewModel.transactionsState
                    .collect { state ->
                        when (state) {
                            is Outcome.ActionState -> {
                                errorTracker.trackError(state, Screen.Credit, null)
                                with(binding.transactionsContent) {
                                    hideShimmerDelayed()
                                    // Without a callback the error is only announced; with one,
                                    // the error component shows it with an action that re-runs
                                    // that callback.
                                    if (state.callback == null) {
                                        Snackbar.make(root, state.message, Snackbar.LENGTH_LONG).show()
                                    } else {
                                        errorComponent.showError(state.message) {
                                            state.callback?.invoke()
                                        }
                                    }
                                }
                            }

                            Outcome.Loading -> {
                                with(binding.transactionsContent) {
                                    // A new load hides any earlier error before the shimmer
                                    // starts.
                                    errorComponent.hideError()
                                    startShimmer(transactionsShimmer)
                                }
                            }

                            is Outcome.Success -> {
                                hideShimmerDelayed()
                            }

                            else -> Unit
                        }
                    }
            }

            // Observe pagination progress
            viewLifecycleOwner.lifecycleScope.launch {
                // This flag drives only the small shimmer at the list end, separate from the
                // full-screen transactions shimmer.
                transactionViewModel.isLoading.collect { isLoading ->
                    binding.transactionsContent.paginationShimmer.apply {
                        if (isLoading) {
                            startShimmer(this)
                        } else {
                            stopShimmer()
                            hide()
                        }
                    }
                }
            }

            // Observe pagination transaction data
            viewLifecycleOwner.lifecycleScope.launch {
                transactionViewModel.transactionPage()
                    .collect { page ->
                        with(binding.transactionsContent) {
                            // hideShimmerDelayed suspends for its delay, so this collector handles
                            // the page only after the shimmer has gone.
                            hideShimmerDelayed()
                            if (page.hasMore.not()) {
                                // no more pages to load
                                recyclerView.removeOnScrollListener(endlessScrollListener)
                            } else {
                                // Removing before adding keeps the listener from being registered
                                // twice, since RecyclerView keeps duplicates in its listener list.
                                recyclerView.removeOnScrollListener(endlessScrollListener)
                                recyclerView.addOnScrollListener(endlessScrollListener)
                            }
                            val transactions = page.result
                            filterType?.let { type ->
                                val filteredTransactions = transactions.filter { it.transactionType == filterType }
                                adapter.setItems(filteredTransactions)
                                // load more items if there is not enough list item to match the limit
                                if (page.hasMore && filteredTransactions.size < PAGINATION_ITEM_LIMIT) {
                                    recyclerView.removeOnScrollListener(endlessScrollListener)
                                    transactionViewModel.loadNextPage()
                                    recyclerView.show()
                                    noTransactionsText.hide()
                                } else if (page.hasMore.not() &&
                                    filteredTransactions.isEmpty()
                                ) {
                                    noTransactionsText.show()
                                    recyclerView.hide()
                                } else {
                                    noTransactionsText.hide()
                                    recyclerView.show()
                                }
                            } ?: run {
                                if (transactions.isEmpty()) {
                                    noTransactionsText.apply { show() }
                                    recyclerView.hide()
                                } else {
                                    noTransactionsText.hide()
                                    recyclerView.apply { show() }
                                    adapter.setItems(transactions)
                                }
                            }
                        }
                    }
            }

            // Observe balance changes and refresh the transaction history
            viewLifecycleOwner.lifecycleScope.launch {
                // Each balance change is received from a channel and consumed once, then the list
                // is rebuilt from page 1.
                creditViewModel.balanceChanged.receiveAsFlow().collect {
                    adapter.clear()
                    transactionViewModel.resetPagination()
                }
            }
        }
    }

    // Waits briefly before stopping and hiding the transactions shimmer
    private suspend fun hideShimmerDelayed() = coroutineScope {
        launch {
            with(binding.transactionsContent) {
                delay(LOADING_DELAY_SMALL)
                transactionsShimmer.stopShimmer()
                transactionsShimmer.hide()
            }
        }
    }

    /**
     * Loads more once scrolling stops or settles near the end, and detaches itself first so a
     * single approach to the end fires one request.
     */
    inner class PaginationScrollListener() : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int,
        ) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE,
                RecyclerView.SCROLL_STATE_SETTLING,
                -> {
                    with(recyclerView.layoutManager as LinearLayoutManager) {
                        val itemCount = this.itemCount
                        val lastVisiblePosition = findLastVisibleItemPosition()
                        // load the next page once the list is scrolled near its end
                        (
                            itemCount - 3 <= lastVisiblePosition &&
                                lastVisiblePosition < itemCount
                            ).let { shouldLoadMoreItem ->
                                if (shouldLoadMoreItem) {
                                    // Reattached by the page collector only when the new page
                                    // reports hasMore.
                                    recyclerView.removeOnScrollListener(this@PaginationScrollListener)
                                    transactionViewModel.loadNextPage()
                                }
                            }
                    }
                }

                else -> {}
            }
        }
    }
    companion object {

        const val FILTER_TYPE_KEY = "FILTER_TYPE"
        private const val SELECTED_TAB_KEY = "SELECTED_TAB_KEY"
        /**
         * Passed as FILTER_TYPE_KEY to show all transactions, as it matches no enum ordinal.
         */
        const val DEFAULT_FILTER_INDEX = -1
        /**
         * The minimum number of filtered items a page must yield before the fragment stops
         * fetching further pages on its own.
         */
        private const val PAGINATION_ITEM_LIMIT = 6
        /**
         * Delay in milliseconds before the transactions shimmer is stopped and hidden.
         */
        private const val LOADING_DELAY_SMALL = 200L
    }
}
