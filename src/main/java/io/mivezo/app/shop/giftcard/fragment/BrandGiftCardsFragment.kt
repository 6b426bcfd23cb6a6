/*
 * Shows one brand's gift cards in a list and opens a product's detail screen when it is tapped.
 * The brand comes from the arguments written by createArguments, and it feeds the toolbar title,
 * the analytics events and the view model's parameter. Once the view exists, the view model's
 * giftCards flow is collected by BrandGiftCardsStateCollector, which drives the progress
 * component, the snackbars and the adapter's items.
 */
package io.mivezo.app.shop.giftcard.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.core.AnalyticsService
import app.core.ShopProductAdapter
import app.core.StringResolver
import app.core.raiseError
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.databinding.FragmentBrandGiftCardsBinding
import io.mivezo.domain.config.model.Feature
import io.mivezo.domain.shop.model.GiftCardBrand
import io.mivezo.presentation.shop.giftcard.viewmodel.BrandGiftCardsViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BrandGiftCardsFragment : BaseFeatureFragment<FragmentBrandGiftCardsBinding>() {

    private val errorLogger: StringResolver by inject()
    private val tracker: AnalyticsService by inject()
    override val bindingInflater = BrandGiftCardsBindingInflater
    override val screenName = "BrandGiftCardsScreen"
    override val feature = Feature.MARKETPLACE

    /**
     * The view model is created lazily, so brand is read from the arguments only on first access,
     * which here happens in onViewCreated.
     */
    private val viewModel: BrandGiftCardsViewModel by viewModel {
        parametersOf(brand)
    }
    internal val adapter =
        ShopProductAdapter { product ->
            tracker.tracker.track("click_gift_card_product", mapOf("item_id" to product.id, "item_brand" to brand.name))
            // Swaps the detail screen into the parent's container and adds the transaction to the
            // back stack, so Back returns to this list.
            parentFragmentManager.commit {
                setReorderingAllowed(true)
                replace(R.id.container, GiftCardDetailFragment::class.java, GiftCardDetailFragment.createArguments(product))
                addToBackStack(null)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(
            binding.actionbar.toolbar,
            true,
            getString(R.string.shop_brand_gift_card_toolbar, brand.name)
        )

        binding.brandGiftCardsRecyclerView.apply {
            isNestedScrollingEnabled = false
            adapter = this@BrandGiftCardsFragment.adapter
        }

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // starts again with a new collector if the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.giftCards
                .collect(BrandGiftCardsStateCollector(this@BrandGiftCardsFragment))
        }
    }

    /**
     * Read from the arguments on every access. API 33 and later use the class-typed getParcelable,
     * and older versions use the deprecated form. Missing arguments or a missing entry go to
     * raiseError with the generic error text.
     */
    private val brand: GiftCardBrand
        get() {
            return arguments?.run {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    @Suppress("DEPRECATION")
                    getParcelable<GiftCardBrand>(BRAND)
                } else {
                    getParcelable(BRAND, GiftCardBrand::class.java)
                }
            } ?: raiseError(errorLogger.resolve(R.string.error_generic))
        }

    object BrandGiftCardsArgs {
        fun createArguments(brand: GiftCardBrand) = bundleOf(BRAND to brand)
    }

    companion object {
        /**
         * Key shared by createArguments and the brand getter.
         */
        private const val BRAND = "GIFT_CARD_BRAND"

        /** Read by GiftCardActivity. */
        const val FRAGMENT_ID = 0

        fun createArguments(brand: GiftCardBrand) = BrandGiftCardsArgs.createArguments(brand)
    }
}
