/*
 * Shows the result of a gift card purchase. When the view is created it fills the toolbar and
 * labels from a purchase summary stored in the fragment arguments, and its done button finishes
 * the hosting activity.
 */
package io.mivezo.app.shop.giftcard.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import app.core.FragmentGiftCardSuccessBinding
import app.core.ViewBindings.fail
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.shop.giftcard.model.GiftCardPurchaseSummaryModel

internal class GiftCardSuccessFragment :
    BaseFeatureFragment<FragmentGiftCardSuccessBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGiftCardSuccessBinding =
        FragmentGiftCardSuccessBinding::inflate

    override val feature: Feature = Feature.MARKETPLACE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setupToolbar(actionbar.toolbar, false, getString(R.string.gift_card_toolbar))
            fiatAmount.text = purchaseSummary.amount
            // Fees and recipient email go through string templates, while the amount, total and
            // card name are shown as given.
            feesAmount.text = getString(R.string.gift_card_fees_template, purchaseSummary.fees)
            totalAmount.text = purchaseSummary.totalAmount
            giftCardName.text = purchaseSummary.giftCardName
            recipientEmail.text =
                getString(R.string.gift_card_success_sent_to_template, purchaseSummary.recipientEmail)
            // Finishes the whole activity rather than just leaving this fragment.
            doneButton.setOnClickListener { requireActivity().finish() }
        }
    }

    /**
     * Reads the arguments again on every access, under "PURCHASE_SUMMARY_KEY". If the arguments or
     * the entry are absent, it falls back to fail.
     */
    val purchaseSummary: GiftCardPurchaseSummaryModel
        get() = arguments?.getParcelable<GiftCardPurchaseSummaryModel>("PURCHASE_SUMMARY_KEY")
            ?: fail("Missing summary argument")
}
