/*
 * Shows the user's credit balance and a short list of recent credit transactions, with tabs that
 * narrow the list to one transaction type. onViewCreated wires feature-gated buttons, restores the
 * tab and filter saved by onSaveInstanceState, and starts coroutines that collect balance state,
 * transaction loading state, transaction pages and balance-change events from two activity-scoped
 * view models. Each collector hands its values to one handler: onState draws the balance,
 * handleTransactionsState drives the shimmer and errors, and showTransactionPage fills the adapter
 * with at most five rows. A balance-change event clears the adapter and resets pagination so the
 * list is rebuilt.
 */
package io.mivezo.app.credit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.core.BaseFeatureFragment
import app.core.AnalyticsService
import app.core.ClickDispatcher
import app.core.ClickDispatcher2
import app.core.ClickHandler2
import app.core.ClickListener
import common.CreditTransactionAdapter
import app.core.FeatureStore
import app.core.PaginatedResult
import app.core.UiState
import app.core.CurrencyFormatter.formatTwoDecimals
import app.core.gone
import common.hideError
import app.core.toSupportedLanguage
import common.showError
import common.startShimmer
import app.core.visible
import io.mivezo.app.R
import io.mivezo.app.core.extensions.repeatOnResumed
import io.mivezo.app.databinding.FragmentCreditBinding
import io.mivezo.common.app.analytics.Screen
import io.mivezo.domain.config.model.Feature
import io.mivezo.domain.credit.model.BalanceCurrency
import io.mivezo.domain.credit.transaction.model.CreditTransaction
import io.mivezo.domain.credit.transaction.model.CreditTransactionType
import io.mivezo.presentation.credit.transaction.viewmodel.CreditTransactionsViewModel
import io.mivezo.presentation.credit.viewmodel.CreditViewModel as PresentationCreditViewModel
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import kotlinx.coroutines.flow.asSharedFlow

class CreditFragment : BaseFeatureFragment<FragmentCreditBinding>() {

    /**
     * Scoped to the host activity, so this instance is shared with other fragments of that
     * activity and outlives this fragment's view.
     */
    private val viewModel: PresentationCreditViewModel by activityViewModel()

    val transactionViewModel: CreditTransactionsViewModel by activityViewModel()

    private val tracker: AnalyticsService by inject()

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentCreditBinding = FragmentCreditBinding::inflate

    override val screenName: String = "CreditScreen"

    override val feature: Feature = Feature.CREDIT

    /**
     * Holds a view id rather than an index; it goes into the saved-state bundle and is used to
     * find the tab view to mark as selected.
     */
    var selectedTab: Int = R.id.allTab

    private val adapter = CreditTransactionAdapter()

    /**
     * Saved as the enum ordinal, with -1 standing for null.
     */
    var filterType: CreditTransactionType? = null // default: all

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SELECTED_TAB_KEY, selectedTab)
        outState.putInt(FILTER_KEY, filterType?.ordinal ?: -1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setupToolbar(actionbar.toolbar, false, getString(R.string.credit_toolbar))
            // The add-credit button shows when either payment feature is on and hides only when
            // both are off.
            if (FeatureStore.isFeatureEnabled(Feature.CARD_PAYMENT) || FeatureStore.isFeatureEnabled(Feature.MOBILE_MONEY)) {
                addCreditButton.visible()
                addCreditButton.setOnClickListener(ClickDispatcher2(this@CreditFragment, 2))
            } else {
                addCreditButton.gone()
            }
            // loadCurrency keeps collecting a flow, so it runs in its own coroutine tied to the
            // view lifecycle instead of holding up the rest of the setup.
            viewLifecycleOwner.lifecycleScope.launch { loadCurrency(binding) }
            if (FeatureStore.isFeatureEnabled(Feature.MARKETPLACE)) {
                shopButton.visible()
                shopButton.setOnClickListener(ClickHandler2(this@CreditFragment, 3))
            } else {
                shopButton.gone()
            }
            transactionsContent.recyclerView.setHasFixedSize(true)
            transactionsContent.recyclerView.setVerticalScrollBarEnabled(false)
            transactionsContent.recyclerView.adapter = adapter

            val savedTabId = savedInstanceState?.getInt(SELECTED_TAB_KEY)?.takeIf { it != -1 }
            // A restored id replaces the field's value; without a saved bundle the current
            // selectedTab is kept.
            val tabToSelect = savedTabId ?: selectedTab
            selectedTab = tabToSelect
            if (savedInstanceState != null) {
                // The filter is only restored from a bundle; the -1 marker and any ordinal outside
                // the enum's range both give no filter through getOrNull.
                filterType = savedInstanceState.getInt(FILTER_KEY, -1).takeIf { it != -1 }
                    ?.let { CreditTransactionType.values().getOrNull(it) }
            }

            // The tab is found by id within the transactions content; if no view has that id,
            // nothing is marked.
            transactionsContent.root.findViewById<View>(tabToSelect)?.isSelected = true
            // One listener instance serves all three tabs.
            val tabClick = ClickDispatcher(this@CreditFragment, 4)
            transactionsContent.allTab.setOnClickListener(tabClick)
            transactionsContent.sentTab.setOnClickListener(tabClick)
            transactionsContent.receivedTab.setOnClickListener(tabClick)
            transactionsContent.seeMoreCryptoButton.setOnClickListener(ClickListener(this@CreditFragment, 1))

            // Only the balance collector is wrapped in repeatOnResumed; the three collectors below
            // run in the view lifecycle scope until the view is destroyed.
            repeatOnResumed {
                viewModel.balanceState().collect {
                    onState(it)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                transactionViewModel.transactionsState.collect {
                    handleTransactionsState(it)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                transactionViewModel.transactionPage()
                    .collect {
                        showTransactionPage(it)
                    }
            }

            //Change in credit balance here:
            viewLifecycleOwner.lifecycleScope.launch {
                // Each event clears the shown rows and resets pagination; rows come back when
                // transactionPage emits again.
                viewModel.balanceChanged.receiveAsFlow().collect {
                    adapter.clear()
                    transactionViewModel.resetPagination()
                }
            }
        }
    }

        override fun scrollToTop() {
            binding.scrollView.fullScroll(View.FOCUS_UP)
        }

        private suspend fun loadCurrency(binding: FragmentCreditBinding) {
            // Reacts to every non-null country code, so the label is rewritten whenever the code
            // changes.
            viewModel.countryProvider.countryCodeState.filterNotNull().collect { code ->
                val currencyName = when (code) {
                    "HR" -> "Euro"
                    "ZZ" -> "Unknown"
                    else -> {
                        // Builds a Locale from the app's supported language code and the country
                        // code; Currency.getInstance takes that country's currency, whose display
                        // name is shown.
                        val currency = Currency.getInstance(
                            Locale(
                                AppCompatDelegate.getApplicationLocales().toLanguageTags().toSupportedLanguage().formatterLanguageCode,
                                code
                            )
                        )
                        currency.displayName
                    }
                }
                binding.countryWucs.text = getString(R.string.world_mobile_credits, currencyName)
            }
        }

        /**
         * Only Loading, Success and ActionState change the views; any other state leaves them as
         * they are.
         */
        private fun onState(state: UiState<BalanceCurrency>) {
            binding.apply {
                when (state) {
                    UiState.Loading -> {
                        startShimmer(balanceShimmer)
                    }

                    is UiState.Success -> {
                        balanceShimmer.stopShimmer()
                        balanceShimmer.gone()
                        // The amount is formatted to two decimals, with the currency code shown
                        // beside it.
                        balanceAmount.text = formatTwoDecimals(state.data.amount)
                        balanceCurrency.text = state.data.code
                    }

                    is UiState.ActionState -> {
                        tracker.trackError(state, Screen.Credit, null)
                        balanceShimmer.hideShimmer()
                        balanceShimmer.gone()
                        val snackbar = Snackbar.make(root, state.message, Snackbar.LENGTH_SHORT)
                        val actionLabel = state.actionLabel
                        // The snackbar gets an action only when a label is given; tapping it
                        // invokes the state's callback if there is one.
                        if (actionLabel != null) {
                            snackbar.setAction(actionLabel) { state.onAction?.invoke() }
                        }
                        snackbar.show()
                    }

                    else -> {}
                }
            }
        }

        /**
         * Suspends because of delay: the 200 ms pause holds this collector before the shimmer is
         * hidden.
         */
        private suspend fun handleTransactionsState(state: UiState<Unit>) {
            val content = binding.transactionsContent

            when (state) {
                is UiState.ActionState -> {
                        tracker.trackError(state, Screen.Credit, null)
                    delay(200)
                    content.transactionsShimmer.stopShimmer()
                    content.transactionsShimmer.gone()
                    val retryAction = state.onAction
                    // Without a retry action the error is a long snackbar; with one, the inline
                    // error component shows the message and calls the action when used.
                    if (retryAction == null) {
                        Snackbar.make(content.root, state.message, Snackbar.LENGTH_LONG).show()
                    } else {
                        content.errorComponent.showError(state.message) {
                            state.onAction?.invoke()
                        }
                    }
                }

                UiState.Loading -> {
                    // A new load clears any error left from a failed one before the shimmer
                    // restarts.
                    content.errorComponent.hideError()
                    startShimmer(content.transactionsShimmer)
                }

                is UiState.Success -> {
                    delay(200)
                    content.transactionsShimmer.stopShimmer()
                    content.transactionsShimmer.gone()
                }

                else -> {}
            }
        }

        private suspend fun showTransactionPage(page: PaginatedResult<List<CreditTransaction>>) {
            val content = binding.transactionsContent
            // Same 200 ms pause before hiding the shimmer as in handleTransactionsState.
            delay(200)
            content.transactionsShimmer.stopShimmer()
            content.transactionsShimmer.gone()
            val transactions = page.result
            val filter = filterType

            // Case 1: No filter selected
            if (filter == null) {
                if (transactions.isEmpty()) {
                    content.noTransactionsText.visible()
                    content.recyclerView.gone()
                    content.seeMoreCryptoButton.gone()
                } else {
                    content.noTransactionsText.gone()
                    content.recyclerView.visible()

                    // Example: 8 transactions show the first 5 and the see-more button; 3
                    // transactions show all 3 and hide it.
                    if (transactions.size > 5) {
                        content.seeMoreCryptoButton.visible()
                    } else {
                        content.seeMoreCryptoButton.gone()
                    }
                    adapter.setItems(transactions.take(5)) // Show only 5
                }
            } else {
                // Case 2: A transaction type filter is selected
                val filtered = transactions.filter { it.transactionType == filterType }
                // The filter is applied to page.result, so the rows shown are the first five
                // matches in the current page result.
                adapter.setItems(filtered.take(5))

                val hasMore = page.hasMore
                when {
                    // Example: hasMore true with 2 matches shows those 2 and asks for the next
                    // page; the next emission of transactionPage runs this method again and
                    // rechecks the count.
                    hasMore && filtered.size < 5 -> {
                        // Keep pagination alive until we have at least 5 for this filter
                        transactionViewModel.loadNextPage()
                        content.recyclerView.visible()
                    }

                    // Only when no pages remain and nothing matches is the empty text shown.
                    !hasMore && filtered.isEmpty() -> {
                        // No data for this filter, no more pages
                        content.noTransactionsText.visible()
                        content.seeMoreCryptoButton.gone()
                        content.recyclerView.gone()
                    }

                    else -> {
                        // Show filtered transactions
                        content.noTransactionsText.gone()
                        content.recyclerView.visible()
                        // The see-more button shows only once at least 5 matches exist; with
                        // hasMore true this branch is reached only at 5 or more matches.
                        if (filtered.size < 5) content.seeMoreCryptoButton.gone()
                        else content.seeMoreCryptoButton.visible()
                    }
                }
            }
        }

        /**
         * Bundle keys used by onSaveInstanceState and read back in onViewCreated.
         */
        companion object {
            private const val SELECTED_TAB_KEY = "SELECTED_TAB_KEY"
            private const val FILTER_KEY = "FILTER_KEY"
        }
    }
