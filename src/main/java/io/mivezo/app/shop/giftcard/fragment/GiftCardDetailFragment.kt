/*
 * Shows one gift card product taken from the fragment arguments and lets the user set quantity,
 * amount, name and recipient, then pay with their credit balance. Each text change goes to
 * ShopGiftCardViewModel, which is built with the same product. Each of its flows is collected
 * while the view exists, to show field errors, the balance, the price layout, the fees text, the
 * pay button's enabled state and the order preview. The companion's onButtonClicked starts
 * launchPayAndSend. On success it pops this screen, tracks a purchase and puts
 * GiftCardSuccessFragment in the activity container; on failure it shows a snackbar or a
 * CloseableFragment dialog.
 */
package io.mivezo.app.shop.giftcard.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import app.core.AnalyticsService
import app.core.ClickDispatcher2
import app.core.ClickListener
import app.core.CloseableFragment
import app.core.CurrencyFormatter
import app.core.LoadResult2 as InputState
import app.core.UiState
import app.core.gone
import app.core.hide
import app.core.invisible
import app.core.raiseError
import app.core.tagOf
import io.mivezo.app.core.extensions.repeatOnResumed
import app.core.show
import app.core.FragmentGiftCardDetailBinding
import io.mivezo.domain.credit.model.BalanceCurrency
import io.mivezo.presentation.shop.giftcard.model.GiftCardPurchaseSummaryModel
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
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import androidx.fragment.app.replace
import androidx.navigation.fragment.findNavController

class GiftCardDetailFragment : BaseFeatureFragment<FragmentGiftCardDetailBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGiftCardDetailBinding =
        FragmentGiftCardDetailBinding::inflate

    override val screenName: String = "GiftCardsDetailsScreen"

    override val feature: Feature = Feature.MARKETPLACE

    /**
     * Read once, on first use, from the "GIFT_CARD_PRODUCT" key that createArguments writes; if it
     * is absent, raiseError is called. The view model's factory also reads it, so the argument
     * must be set before the view model is first touched.
     */
    private val giftCard: GiftCardProduct by lazy {
        arguments?.getParcelable<GiftCardProduct>("GIFT_CARD_PRODUCT")
            ?: raiseError("Missing Gift Card Product argument")
    }

    private val tracker: AnalyticsService by inject()

    /**
     * The product is passed to Koin as the view model's parameter. The first access here is
     * getProductCode in onViewCreated, which creates the view model.
     */
    private val viewModel: ShopGiftCardViewModel by viewModel {
        parametersOf(
            giftCard
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.actionbar.toolbar, true, getString(R.string.gift_card_toolbar))
        // Fixed price hides the range inputs with gone, so they take no space. Range price keeps
        // the fixed block invisible, so its space stays in the layout.
        if (giftCard.isFixedPrice) {
            binding.rangePriceContainer.gone()
            binding.fixedPriceContainer.show()
        } else {
            binding.fixedPriceContainer.invisible()
            binding.rangePriceContainer.show()
        }
        // The logo is center-cropped, then its corners are rounded with the dimen radius. A null,
        // slow or failing URL shows the product-missing icon.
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
        // The amount field's suffix comes from the view model, not from the product fields read
        // above.
        binding.amountTextInputLayout.suffixText = viewModel.getProductCode()
        // Paying by card goes through adding credit (see ClickListener).
        binding.payWithCard.setOnClickListener(ClickListener(this, 28))
        // Every edit, including clearing the field, is forwarded; a null Editable becomes a null
        // string.
        binding.quantityEditText.addTextChangedListener { viewModel.updateQuantity(it?.toString()) }
        // Launched in the view lifecycle's scope, so collection stops when the view is destroyed
        // and restarts with the next view. A Failure with a blank message sets the error to null,
        // so the field is not marked.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.quantityInputState.collect {
                when (it) {
                    is InputState.Failure -> {
                        binding.quantityTextInputLayout.error =
                            it.message.takeIf { message -> message.isNotBlank() }
                    }

                    InputState.Pending -> {
                        binding.quantityTextInputLayout.error = null
                    }
                }
            }
        }

        // Only range-priced products wire the amount field; for fixed prices the field gets no
        // listener and no error collection.
        if (!giftCard.isFixedPrice) {
            binding.amountEditText.addTextChangedListener { viewModel.updateAmount(it?.toString()) }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.amountInputState.collect {
                    when (it) {
                        is InputState.Failure -> {
                            binding.amountTextInputLayout.error =
                                it.message
                            // Unlike the other fields, this layout also switches isErrorEnabled,
                            // so a blank failure message removes the error area entirely.
                            binding.amountTextInputLayout.isErrorEnabled = !it.message.isBlank()
                        }

                        InputState.Pending -> {
                            binding.amountTextInputLayout.error = null
                            binding.amountTextInputLayout.isErrorEnabled = false
                        }
                    }
                }
            }
        }
        // Name and recipient follow the same pattern as quantity: forward each edit, then map
        // Failure to an error or null, and Pending to no error.
        binding.nameEditText.addTextChangedListener { viewModel.updateName(it?.toString()) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.nameInputState.collect {
                when (it) {
                    is InputState.Failure -> {
                        binding.nameTextInputLayout.error =
                            it.message.takeIf { message -> message.isNotBlank() }
                    }

                    InputState.Pending -> {
                        binding.nameTextInputLayout.error = null
                    }
                }
            }
        }

        binding.recipientEditText.addTextChangedListener { viewModel.updateRecipient(it?.toString()) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.recipientInputState.collect {
                when (it) {
                    is InputState.Failure -> {
                        binding.recipientTextInputLayout.error =
                            it.message.takeIf { message -> message.isNotBlank() }
                    }

                    InputState.Pending -> {
                        binding.recipientTextInputLayout.error = null
                    }
                }
            }
        }
        with(binding) {
            repeatOnResumed {
                // getCreditBalance() is called inside the block, so each run of the block collects
                // a new flow rather than resuming an old one.
                viewModel.getCreditBalance().collect {
                    when (it) {
                        // Loading shows both shimmers. Success and ActionState both stop them and
                        // make them invisible; other states leave them as they are.
                        UiState.Loading -> {
                            balanceShimmer.show()
                            payWithShimmer.show()
                        }

                        is UiState.Success<BalanceCurrency> -> {
                            balanceShimmer.stopShimmer()
                            balanceShimmer.invisible()
                            payWithShimmer.stopShimmer()
                            payWithShimmer.invisible()
                            val wucCredit = it.data
                            // The same code and two-decimal amount fill both the balance row and
                            // the pay-with row.
                            binding.balanceCurrency.text = wucCredit.code
                            binding.balanceAmount.text = CurrencyFormatter.formatTwoDecimals(wucCredit.amount)
                            binding.payWithBalanceCurrency.text = wucCredit.code
                            binding.payWithBalanceAmount.text = CurrencyFormatter.formatTwoDecimals(wucCredit.amount)
                        }

                        is UiState.ActionState -> {
                            // The error is tracked under Screen.Shop, while price errors below use
                            // Screen.GiftCards. The snackbar is short and gets an action only when
                            // actionLabel is not null.
                            tracker.trackError(it, Screen.Shop, null)
                            balanceShimmer.stopShimmer()
                            balanceShimmer.invisible()
                            payWithShimmer.stopShimmer()
                            payWithShimmer.invisible()

                            val snack = Snackbar.make(root, it.message, Snackbar.LENGTH_SHORT)
                            it.actionLabel?.let { label ->
                                snack.setAction(label) { _ ->
                                    it.callback?.invoke()
                                }
                            }
                            snack.show()
                        }

                        else -> Unit
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Loading shows the progress overlay, and every Success or ActionState hides it again.
            viewModel.giftCardPriceRequests.collect {
                when (it) {
                    UiState.Loading -> {
                        binding.progressComponent.show()
                    }

                    is UiState.Success<GiftCardPrice> -> {
                        val giftCardPrice = it.data
                        binding.progressComponent.hide()
                        // For a fixed price, only the first entry of prices is shown and passed
                        // on, with the product's own currency code in the template.
                        if (giftCardPrice is GiftCardPrice.GiftCardFixedPrice) {
                            binding.rangePriceContainer.gone()
                            binding.fixedPriceContainer.show()
                            val price = giftCardPrice.prices.first()
                            binding.giftCardFixedPrice.apply {
                                show()
                                text = getString(
                                    R.string.gift_card_fixed_amount_template,
                                    price.fiatValue,
                                    giftCard.currencyCode,
                                )
                            }
                            // The chosen price is sent back to the view model, tying the balance
                            // computation to the fixed amount.
                            viewModel.updateCreditBalance(price)
                        } else if (giftCardPrice is GiftCardPrice.GiftCardRangePrice) {
                            binding.rangePriceContainer.show()
                            binding.fixedPriceContainer.invisible()
                        }
                    }

                    is UiState.ActionState -> {
                        tracker.trackError(it, Screen.GiftCards, null)
                        binding.progressComponent.hide()

                        // Indefinite, so the price error stays until the user dismisses it or taps
                        // the action.
                        val snack = Snackbar.make(binding.root, it.message, Snackbar.LENGTH_INDEFINITE)
                        it.actionLabel?.let { label ->
                            snack.setAction(label) { _ ->
                                it.callback?.invoke()
                            }
                        }
                        snack.show()
                    }

                    else -> Unit
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.feesText.collect {
                binding.giftCardPrice.text = it
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Enabled and Disabled map directly onto isEnabled; the button starts in whatever
            // state the layout gives it.
            viewModel.buttonState.collect {
                when (it) {
                    ButtonState.Enabled -> {
                        binding.payAndSendButton.isEnabled = true
                    }
                    ButtonState.Disabled -> {
                        binding.payAndSendButton.isEnabled = false
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Fiat and total amounts are shown as received; only the fees value is wrapped in a
            // template.
            viewModel.orderPreviewData.collect {
                binding.fiatAmount.text = it.fiatAmount
                binding.feesAmount.text = getString(R.string.gift_card_fees_template, it.feesAmount)
                binding.totalAmount.text = it.wucsAmount
            }
        }

        binding.payAndSendButton.setOnClickListener(ClickDispatcher2(this, PAY_AND_SEND_CLICK))
    }

    /**
     * Returns the launched Job. Each call starts a new collection of onPayButtonClicked(), so
     * every tap starts its own request flow.
     */
    fun launchPayAndSend() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.onPayButtonClicked().collect {
            when (it) {
                UiState.Loading -> {
                    binding.progressComponent.show()
                }

                is UiState.Success<GiftCardPurchaseSummaryModel> -> {
                    binding.progressComponent.hide()
                    // This screen's entry is popped synchronously, before the success screen
                    // replaces the activity container. The result data is therefore read from the
                    // collected value, not from this fragment's state; the activity is taken
                    // before, as the popped fragment is no longer attached to it.
                    val activity = requireActivity()
                    parentFragmentManager.popBackStackImmediate()
                    val data = it.data
                    // totalAmount must hold the amount and the currency separated by a space; any
                    // parts after the second are ignored. For example, "12.50 EUR" gives amount
                    // "12.50" and currency "EUR".
                    val (amount, currency) = data.totalAmount.split(" ")
                    // Parse the amount with the number format of the app's language
                    val languageTags = AppCompatDelegate.getApplicationLocales().toLanguageTags()
                    val language = languageTags.toSupportedLanguage()
                    val locale = Locale(language.formatterLanguageCode)
                    // If the amount cannot be parsed, the value falls back to 0.0, so the purchase
                    // event is still sent.
                    val value = runCatching {
                        NumberFormat.getInstance(locale).parse(amount).toDouble()
                    }.getOrNull() ?: 0.0
                    // One "purchase" event is sent with the card's id and name, the currency text
                    // from totalAmount and the parsed value.
                    tracker.tracker.track(
                        "purchase",
                        mapOf("item_id" to data.giftCardId, "item_name" to data.giftCardName, "currency" to currency, "value" to value),
                    )
                    // The whole summary model goes to the success screen under
                    // "PURCHASE_SUMMARY_KEY".
                    val bundle = bundleOf("PURCHASE_SUMMARY_KEY" to it.data)
                    // The activity's manager is used because this fragment has just been popped.
                    // The success fragment is created by class, with the bundle as its arguments.
                    activity.supportFragmentManager.commit {
                        setReorderingAllowed(true)
                        replace(R.id.container, GiftCardSuccessFragment::class.java, bundle)
                    }
                }

                is UiState.ActionState -> {
                    binding.progressComponent.hide()

                    // An empty message falls back to a long snackbar showing the title, or an
                    // empty text if the title is null.
                    val message = it.message.takeIf { text -> text.isNotEmpty() }
                    if (message == null) {
                        Snackbar.make(binding.root, it.title.orEmpty(), Snackbar.LENGTH_LONG).show()
                    } else {
                        val title = it.title
                        // Only the "order-over-limit" code hides the add-credit option. Any other
                        // code, including null, shows it.
                        val showView = it.errorCode != "order-over-limit"
                        // The dialog is shown on the same manager that holds this fragment, tagged
                        // with this fragment's tag.
                        CloseableFragment().apply {
                            arguments = bundleOf(
                                "ERROR_MESSAGE" to message,
                                "ERROR_TITLE" to title,
                                "SHOW_ADD_CREDIT" to showView,
                            )
                        }.show(parentFragmentManager, tagOf(this@GiftCardDetailFragment))
                    }
                }

                else -> Unit
            }
        }
    }

    companion object {
        /** Read by GiftCardActivity. */
        const val NO_FLAGS = 0

        /** ClickDispatcher2's branch of the pay and send button. */
        private const val PAY_AND_SEND_CLICK = 27

        /** The pay and send button's click (see ClickDispatcher2). */
        @JvmStatic
        fun onButtonClicked(fragment: GiftCardDetailFragment) {
            fragment.launchPayAndSend()
        }

        /**
         * Builds the bundle whose "GIFT_CARD_PRODUCT" entry the giftCard property reads. Without
         * it, the first read of giftCard fails.
         */
        fun createArguments(giftCard: GiftCardProduct): Bundle {
            return bundleOf(
                "GIFT_CARD_PRODUCT" to giftCard,
            )
        }
    }
}
