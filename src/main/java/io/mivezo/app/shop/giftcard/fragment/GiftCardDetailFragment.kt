package io.mivezo.app.shop.giftcard.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import app.core.CloseableFragment
import app.core.CurrencyFormatter
import io.mivezo.app.core.InputState
import io.mivezo.app.core.LoadResult
import io.mivezo.app.core.ThrottledClickListener
import io.mivezo.app.core.extensions.logTag
import io.mivezo.app.core.extensions.repeatOnResumed
import app.core.show
import io.mivezo.app.core.extensions.throwError
import io.mivezo.app.core.extensions.toGone
import io.mivezo.app.core.extensions.toInvisible
import io.mivezo.app.databinding.FragmentGiftCardDetailBinding
import io.mivezo.common.app.analytics.Screen
import app.core.toSupportedLanguage
import io.mivezo.domain.config.model.Feature
import io.mivezo.domain.shop.model.GiftCardPrice
import io.mivezo.domain.shop.model.GiftCardProduct
import io.mivezo.presentation.base.model.ButtonState
import io.mivezo.presentation.shop.giftcard.viewmodel.ShopGiftCardViewModel
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GiftCardDetailFragment : BaseFeatureFragment<FragmentGiftCardDetailBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGiftCardDetailBinding =
        FragmentGiftCardDetailBinding::inflate

    override val screenName: String = "GiftCardsDetailsScreen"

    override val feature: Feature = Feature.MARKETPLACE

    /**
     * This is read lazily on first use and throws if the argument is absent. The key must match
     * the one written by createArguments.
     */
    private val giftCard: GiftCardProduct by lazy {
        arguments?.getParcelable<GiftCardProduct>("GIFT_CARD_PRODUCT")
            ?: throwError("Missing Gift Card Product argument")
    }

    /**
     * The view model is built with the product, so its first access also forces the argument to be
     * read.
     */
    private val viewModel: ShopGiftCardViewModel by viewModel {
        parametersOf(
            giftCard
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.actionbar.toolbar, true, getString(R.string.gift_card_toolbar))
        // The initial layout follows the product's flag. It is set again when the price response
        // arrives, which decides which container stays visible.
        if (giftCard.isFixedPrice) {
            binding.rangePriceContainer.toGone()
            binding.fixedPriceContainer.show()
        } else {
            binding.fixedPriceContainer.toInvisible()
            binding.rangePriceContainer.show()
        }
        Glide.with(requireContext())
            .load(giftCard.logoUrl)
            .transforms(
                CenterCrop(),
                RoundedCorners(resources.getDimensionPixelSize(R.dimen.shop_image_corner_radius)),
            )
            .placeholder(R.drawable.shop_product_missing_icon)
            .error(R.drawable.shop_product_missing_icon)
            .into(binding.giftCardImage)
        binding.giftCardName.text = giftCard.name
        binding.amountTextInputLayout.suffixText = viewModel.getProductCode()
        binding.payWithCard.setOnClickListener(ThrottledClickListener {
            findNavController().navigate(
                GiftCardDetailFragmentDirections.actionGiftCardFragmentToShopPayByCardFragment(),
            )
        })
        binding.creditBalanceCard.setOnClickListener(ThrottledClickListener {
            find<GoToTop>().switchTabAndPopToRoot(R.id.wallet_navigation, R.id.credit_dashboard_fragment)
        })
        binding.quantityEditText.addTextChangedListener { viewModel.updateQuantity(it?.toString()) }
        // Each input field sends its raw text, or null, to the view model on every change. The
        // matching state flow then sets or clears that field's error.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.quantityInputState.collect {
                when (it) {
                    is InputState.Error -> {
                        binding.quantityTextInputLayout.error =
                            it.message
                    }

                    InputState.Valid -> {
                        binding.quantityTextInputLayout.error = null
                    }
                }
            }
        }

        // Amount input is wired only for range-priced cards. A fixed price comes from the price
        // response, not from user input.
        if (!giftCard.isFixedPrice) {
            binding.amountEditText.addTextChangedListener { viewModel.updateAmount(it?.toString()) }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.amountInputState.collect {
                    when (it) {
                        is InputState.Error -> {
                            binding.amountTextInputLayout.error =
                                it.message
                            // An Error state with a blank message turns the error area off instead
                            // of showing an empty error line.
                            binding.amountTextInputLayout.isErrorEnabled = !it.message.isBlank()
                        }

                        InputState.Valid -> {
                            binding.amountTextInputLayout.error = null
                            binding.amountTextInputLayout.isErrorEnabled = false
                        }
                    }
                }
            }
        }
        binding.nameEditText.addTextChangedListener { viewModel.updateName(it?.toString()) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.nameInputState.collect {
                when (it) {
                    is InputState.Error -> {
                        binding.nameTextInputLayout.error =
                            it.message
                    }

                    InputState.Valid -> {
                        binding.nameTextInputLayout.error = null
                    }
                }
            }
        }

        binding.recipientEditText.addTextChangedListener { viewModel.updateRecipient(it?.toString()) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.recipientInputState.collect {
                when (it) {
                    is InputState.Error -> {
                        binding.recipientTextInputLayout.error =
                            it.message
                    }

                    InputState.Valid -> {
                        binding.recipientTextInputLayout.error = null
                    }
                }
            }
        }
        with(binding) {
            // The balance is collected under repeatOnResumed, not in the one-shot launches used
            // for the other flows below.
            repeatOnResumed {
                viewModel.getCreditBalance().collect {
                    when (it) {
                        LoadResult.Loading -> {
                            balanceShimmer.show()
                            payWithShimmer.show()
                        }

                        is LoadResult.Data -> {
                            balanceShimmer.d()
                            balanceShimmer.toInvisible()
                            payWithShimmer.d()
                            payWithShimmer.toInvisible()
                            val wucCredit = it.data
                            // The same credit code and amount fill both the balance card and the
                            // pay-with-balance row, formatted to two decimals.
                            binding.balanceCurrency.text = wucCredit.code
                            binding.balanceAmount.text = CurrencyFormatter.formatTwoDecimals(wucCredit.amount)
                            binding.payWithBalanceCurrency.text = wucCredit.code
                            binding.payWithBalanceAmount.text = CurrencyFormatter.formatTwoDecimals(wucCredit.amount)
                        }

                        is LoadResult.ErrorMessage -> {
                            tracker.trackError(it, Screen.Shop, null)
                            balanceShimmer.a()
                            balanceShimmer.toInvisible()
                            payWithShimmer.a()
                            payWithShimmer.toInvisible()

                            // A balance failure is reported to the Shop screen and the form stays
                            // usable. Both shimmers are hidden, so no stale loading state remains.
                            val snack = Snackbar.make(root, it.errorTitle, Snackbar.LENGTH_SHORT)
                            it.actionLabel?.let { label ->
                                snack.setAction(label) { _ ->
                                    it.action?.invoke()
                                }
                            }
                            snack.show()
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.giftCardPriceRequests.collect {
                when (it) {
                    LoadResult.Loading -> {
                        binding.progressComponent.showProgress()
                    }

                    is LoadResult.Data -> {
                        val giftCardPrice = it.data
                        binding.progressComponent.hideProgress()
                        if (giftCardPrice is GiftCardPrice.GiftCardFixedPrice) {
                            binding.rangePriceContainer.toGone()
                            binding.fixedPriceContainer.show()
                            // This assumes a fixed-price response holds at least one price.
                            // first() throws on an empty list.
                            val price = giftCardPrice.prices.first()
                            binding.giftCardFixedPrice.apply {
                                show()
                                text = getString(
                                    R.string.gift_card_fixed_amount_template,
                                    price.fiatValue.format(),
                                    giftCard.currencyCode,
                                )
                            }
                            // The credit balance is updated with the fixed price, because no
                            // amount field drives it for fixed-price cards.
                            viewModel.updateCreditBalance(price)
                        } else if (giftCardPrice is GiftCardPrice.GiftCardRangePrice) {
                            binding.rangePriceContainer.show()
                            binding.fixedPriceContainer.toInvisible()
                        }
                    }

                    is LoadResult.ErrorMessage -> {
                        tracker.trackError(it, Screen.GiftCards, null)
                        binding.progressComponent.hideProgress()

                        // A price-loading error stays until it is dismissed or its action runs. By
                        // contrast, the balance error uses a short snackbar.
                        val snack = Snackbar.make(binding.root, it.errorTitle, Snackbar.LENGTH_INDEFINITE)
                        it.actionLabel?.let { label ->
                            snack.setAction(label) { _ ->
                                it.action?.invoke()
                            }
                        }
                        snack.show()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.totalFeesAmount.collect {
                binding.giftCardPrice.text = it
            }
        }
        // The pay button follows the view model's state. It is enabled only while that state is
        // ACTIVE.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.buttonState.collect {
                when (it) {
                    ButtonState.ACTIVE -> {
                        binding.payAndSendButton.isEnabled = true
                    }
                    ButtonState.FAILED -> {
                        binding.payAndSendButton.isEnabled = false
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.orderPreviewData.collect {
                binding.fiatAmount.text = it.fiatAmount
                binding.feesAmount.text = getString(R.string.gift_card_fees_template, it.feesAmount)
                binding.totalAmount.text = it.wucsAmount
            }
        }

        binding.payAndSendButton.setOnClickListener {
            launchPayAndSend()
        }
    }

    private fun launchPayAndSend() = viewLifecycleOwner.lifecycleScope.b {
        viewModel.onPayButtonClicked().collect {
            when (it) {
                LoadResult.Loading -> {
                    binding.progressComponent.showProgress()
                }

                is LoadResult.Data -> {
                    binding.progressComponent.hideProgress()
                    // This screen's entry is popped synchronously, before the success screen
                    // replaces the activity container. The result data is therefore read from the
                    // collected value, not from this fragment's state.
                    parentFragmentManager.popBackStackImmediate()
                    val data = it.data
                    // The total amount is expected as an amount and a currency code separated by a
                    // single space. Any parts after the second are ignored, and a value with no
                    // space has no second part to destructure.
                    val (amount, currency) = data.totalAmount.split(" ")
                    // Parse the amount with the number format of the app's language
                    val languageTags = AppCompatDelegate.getApplicationLocales().toLanguageTags()
                    val language = languageTags.toSupportedLanguage()
                    val locale = Locale(language.languageCode)
                    // If parsing fails, the purchase is still logged with a value of 0.0 instead
                    // of aborting the success flow. For example, "1.234,50" parses to 1234.5 under
                    // a German locale, but only to 1.234 under English, because parsing stops at
                    // the comma.
                    val value = runCatching {
                        NumberFormat.getInstance(locale).parse(amount).toDouble()
                    }.getOrNull() ?: 0.0
                    tracker.logPurchase(data, currency, value)
                    val bundle = bundleOf("PURCHASE_SUMMARY_KEY" to it.data)
                    requireActivity().supportFragmentManager.commit {
                        setReorderingAllowed(true)
                        replace<GiftCardSuccessFragment>(R.id.container, args = bundle)
                    }
                }

                is LoadResult.ErrorMessage -> {
                    binding.progressComponent.hideProgress()

                    val message = it.message
                    // An error without a message gets only a snackbar with its title. An error
                    // with a message opens the closeable dialog.
                    if (message == null) {
                        Snackbar.make(binding.root, it.errorTitle, Snackbar.LENGTH_LONG).show()
                    } else {
                        val title = it.errorTitle
                        // The add-credit option is hidden only for "order-over-limit". Every other
                        // error code that carries a message offers it.
                        val showView = it.errorCode != "order-over-limit"
                        CloseableFragment().apply {
                            arguments = bundleOf(
                                "ERROR_MESSAGE" to message,
                                "ERROR_TITLE" to title,
                                "SHOW_ADD_CREDIT" to showView,
                            )
                        }.show(parentFragmentManager, this.logTag)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The key here must match the one read in the giftCard property, or the fragment throws on
         * first use.
         */
        fun createArguments(giftCard: GiftCardProduct): Bundle {
            return bundleOf(
                "GIFT_CARD_PRODUCT" to giftCard,
            )
        }
    }
}
