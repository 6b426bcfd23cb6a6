/*
 * Shows the marketplace screen: a credit balance card, optional e-SIM and data bundle cards, and a
 * searchable two-column grid of gift card brands. Four ShopViewModel flows drive the UI.
 * fiatBalance fills the balance card, shopModel supplies placeholders and errors, viewState
 * supplies the brand list or a message row, and specialOffers fills the data bundle summary.
 * Search text goes to the view model, and the results come back through viewState into the
 * adapter. Tapping a gift card opens GiftCardActivity and sets a flag, so the next onPause keeps
 * the scroll position and search text instead of clearing them.
 */
package io.mivezo.app.shop.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.components.WmAppBarLayout
import io.mivezo.app.core.extensions.repeatOnResumed
import io.mivezo.app.shop.giftcard.GiftCardActivity
import io.mivezo.common.app.analytics.Screen
import io.mivezo.domain.config.model.Feature
import io.mivezo.domain.credit.model.BalanceCurrency
import io.mivezo.presentation.shop.viewmodel.ShopViewModel
import io.mivezo.app.core.BaseFeatureFragment
import app.core.AnalyticsService
import app.core.ClickDispatcher
import app.core.ClickDispatcher2
import app.core.CurrencyFormatter
import app.core.FeatureStore
import app.core.FragmentShopBinding
import app.core.ProductsAdapter
import core.SearchTextWatcher
import app.core.ShopListItem
import app.core.UiState
import app.core.hide
import app.core.show
import common.showError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.fragment.findNavController

class ShopFragment : BaseFeatureFragment<FragmentShopBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentShopBinding = FragmentShopBinding::inflate
    override val screenName: String get() = "ShopScreen"
    override val feature = Feature.MARKETPLACE
    /**
     * When true, onPause clears the scroll position and search text. The gift card click sets it
     * to false, and onPause sets it back to true every time it runs.
     */
    private var clearOnPause = true

    private val viewModel: ShopViewModel by viewModel()
    private val tracker: AnalyticsService by inject()
    /**
     * Only gift card items react to clicks; other item kinds, such as placeholders and info rows,
     * do nothing.
     */
    private val adapter = ProductsAdapter { item ->
        if (item is ShopListItem.GiftCardItem) {
            // Opening GiftCardActivity pauses this fragment, so this keeps the search text and
            // scroll position for when the user returns.
            clearOnPause = false
            val brand = item.content
            val fixedGiftCardProducts = brand.giftCardProducts
            // A brand with exactly one product that is not fixed price skips the brand page, and
            // that product is tracked and opened directly. A single fixed-price product, or zero
            // or several products, goes through the brand instead.
            if (fixedGiftCardProducts.size == 1 && !fixedGiftCardProducts.single().isFixedPrice) {
                tracker.tracker.track(
                    "click_gift_card_product",
                    mapOf("item_id" to fixedGiftCardProducts.single().id, "item_brand" to brand.name),
                )
            } else
                tracker.tracker.track("click_gift_card_brand", mapOf("item_id" to brand.id, "item_name" to brand.name))

            // Same test as the tracking branch, so the logged event always matches the screen that
            // is opened.
            if (fixedGiftCardProducts.size == 1 && !fixedGiftCardProducts.single().isFixedPrice) {
                GiftCardActivity.startActivity(requireContext(), fixedGiftCardProducts.single())
            } else GiftCardActivity.startActivity(requireContext(), brand)
        }
    }

    override fun scrollToTop() {
        binding.scrollView.smoothScrollTo(SCROLL_INDEX_X, SCROLL_INDEX_Y)
    }

    fun collapseAppBar() {
        with(binding) {
            (actionbar.root as WmAppBarLayout).setExpanded(false)
            // The scroll reset runs 500 ms after the collapse starts. The job belongs to the view
            // lifecycle scope, so it is cancelled if the view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch { delay(500L); scrollReset() }
        }
    }

    override fun onPause() {
        if (clearOnPause) with(binding) {
            scrollReset()
            giftCardSearchBarEditText.setText(null)
            giftCardSearchBarEditText.clearFocus()
        }
        // Reset after every pause, so only the pause that follows a gift card click skips the
        // clearing.
        clearOnPause = true
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Reset scroll position and search input
            scrollReset()
            giftCardSearchBarEditText.setText(null)
            giftCardSearchBarEditText.clearFocus()

            // Toolbar
            setupToolbar(actionbar.toolbar, false, getString(R.string.shop_toolbar))

            // ShopProduct Recycler-view
            with(shopProductsRecyclerView) {
                // Two columns; getSpanSize below decides whether each item fills one column or the
                // whole row.
                val gridLayoutManager = GridLayoutManager(this@ShopFragment.context, NUMBER_OF_COLUMNS)
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // View types 2 and 4 take a single column, all others the full row
                    override fun getSpanSize(position: Int): Int =
                        when (this@ShopFragment.adapter.getItemViewType(position)) {
                            2, 4 -> SINGLE_SPAN

                            else -> NUMBER_OF_COLUMNS
                        }
                }
                layoutManager = gridLayoutManager
                isNestedScrollingEnabled = false
                adapter = this@ShopFragment.adapter
            }

            // Credit Balance Card
            // Opens the credit tab of MainActivity (see ClickDispatcher2).
            creditBalanceCard.setOnClickListener(ClickDispatcher2(this@ShopFragment, 26))

            // e-SIM Card
            if (FeatureStore.isFeatureEnabled(Feature.E_SIM)) {
                eSimContainer.show()
                // Opens the mobile tab of MainActivity (ClickDispatcher's default branch).
                eSimCard.setOnClickListener(ClickDispatcher(this@ShopFragment, MOBILE_TAB_CLICK))
            } else {
                eSimContainer.hide()
            }

            // Data Bundles Card
            if (FeatureStore.isFeatureEnabled(Feature.NETWORK)) {
                // Collected on the view lifecycle scope rather than with repeatOnResumed. Only
                // Success updates the summary, so loading and error states leave the previous text
                // in place.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.specialOffers.collect { uiState ->
                        if (uiState is UiState.Success<String>) {
                            binding.dataBundlesSummary.text = uiState.data
                        }
                    }
                }
                dataBundlesContainer.show()
                dataBundlesCard.setOnClickListener(ClickDispatcher(this@ShopFragment, MOBILE_TAB_CLICK))
            } else {
                dataBundlesContainer.hide()
            }

            // Balance
            val cardBinding = balanceShimmer
            repeatOnResumed {
                viewModel.fiatBalance.collect { state ->
                    when (state) {
                        // Show loading animation
                        is UiState.Loading -> cardBinding.apply {
                            startShimmer()
                            show()
                        }

                        // Show fiat balance
                        is UiState.Success<BalanceCurrency> -> {
                            cardBinding.apply {
                                stopShimmer()
                                hide()
                            }
                            val availableBalance = state.data
                            balanceAmount.text =
                                CurrencyFormatter.formatTwoDecimals(availableBalance.amount)
                            balanceCurrency.text = availableBalance.code
                        }

                        // Error
                        is UiState.ActionState -> {
                            // The error is tracked before the shimmer is hidden. The snackbar gets
                            // an action button only when actionText is set, and the button runs
                            // callback if there is one.
                            tracker.trackEvent(state, Screen.Shop, null)
                            cardBinding.apply {
                                stopShimmer()
                                hide()
                            }
                            Snackbar.make(root, state.message, Snackbar.LENGTH_SHORT).apply {
                                state.actionText?.let {
                                    setAction(it) { state.callback?.invoke() }
                                }
                            }.show()
                        }

                        else -> Unit
                    }
                }
            }

            // Gift card loading and error states
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.shopModel.collect { state ->
                    when (state) {
                        UiState.Loading -> {
                            // Four placeholder rows fill the grid while loading; the next
                            // viewState emission replaces them with the real list.
                            val placeholders = List(size = 4) {
                                ShopListItem.Placeholder.INSTANCE
                            }
                            adapter.submitList(placeholders)
                        }

                        is UiState.ActionState -> {
                            tracker.trackEvent(state, Screen.Shop, null)
                            // Without a callback the error is only a long snackbar. With one,
                            // errorComponent shows the message and runs the callback when
                            // triggered.
                            if (state.callback == null) {
                                Snackbar.make(binding.root, state.message, Snackbar.LENGTH_LONG).show()
                            } else
                                binding.errorComponent.showError(state.message) { state.callback?.invoke() }
                        }

                        else -> Unit
                    }
                }
            }

            // Show gift cards
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.viewState.collect { state ->
                    if (state.hasActiveSearchQuery) {
                        tracker.tracker.track(
                            "input_search_term",
                            mapOf("search_term" to state.searchQuery, "is_no_result" to state.brands.isNullOrEmpty()),
                        )
                    }

                    // Example: three brands give three GiftCardItems. An empty or null list gives
                    // one InfoItem, with the no-results text when a query such as "abc" is active
                    // and the no-gift-cards text otherwise. The list is typed as ShopListItem so
                    // that both branches yield the same type.
                    val shopItemList = state.brands?.takeIf { it.isNotEmpty() }
                        ?.map { giftCardInfo ->
                            ShopListItem.GiftCardItem(giftCardInfo)
                        }?.toMutableList<ShopListItem>() ?: when (state.hasActiveSearchQuery) {
                        true -> mutableListOf(ShopListItem.InfoItem(STRING_RES_SEARCH_NO_RESULTS))
                        false -> mutableListOf(ShopListItem.InfoItem(STRING_RES_NO_GIFT_CARD_AVAILABLE))
                    }
                    adapter.submitList(shopItemList)
                }
            }

            // Keyboard focus change
            giftCardSearchBarEditText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) collapseAppBar()
            }

            // Input search text listener
            binding.giftCardSearchBarEditText.apply {
                // Tapping the field also scrolls to the top, because a field that already has
                // focus does not trigger the focus listener again.
                setOnClickListener { scrollReset() }
                // Text changes pass through SearchTextWatcher into viewModel.searchQuery; filtered
                // results return through the viewState collector above.
                addTextChangedListener(SearchTextWatcher(viewModel.searchQuery))
            }
        }
    }

    private fun scrollReset() {
        val scrollView = binding.scrollView
        // Launching on Dispatchers.Main queues the scroll instead of running it inline, so it
        // happens after the current main-thread work. The scroll view is read from the binding
        // before launching.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            scrollView.fullScroll(View.FOCUS_UP)
        }
    }

    companion object {
        private const val NUMBER_OF_COLUMNS = 2
        private const val SINGLE_SPAN = 1
        /**
         * Together with SCROLL_INDEX_X this is the top-left target that scrollToTop smoothly
         * scrolls to.
         */
        private const val SCROLL_INDEX_X = 0
        private const val SCROLL_INDEX_Y = 0

        private const val STRING_RES_NO_GIFT_CARD_AVAILABLE = R.string.shop_no_gift_cards_available
        private const val STRING_RES_SEARCH_NO_RESULTS = R.string.shop_search_no_results

        /** Kind of ClickDispatcher that takes its default (shop) branch. */
        private const val MOBILE_TAB_CLICK = 29

        /** Read by FragmentFocusListener's shop branch. */
        const val DEFAULT_INDEX = 0
    }
}
