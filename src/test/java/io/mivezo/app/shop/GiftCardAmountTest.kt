/*
 * Checks a gift card priced within a range. The card is opened through ShopJobs with no credit and
 * a search for its brand. A recipient and an amount are typed in, and the preview must show the
 * amount in USD and the fees and total in KES. An amount above the maximum must set an error on
 * the amount field and disable Pay and Send.
 */
package io.mivezo.app.shop

import android.view.View
import app.core.CurrencyFormatter
import io.mivezo.app.R
import io.mivezo.app.custody.Onboarding.type
import io.mivezo.app.home.FromStart
import io.mivezo.app.shop.ShopJobs.shown
import io.mivezo.app.shop.giftcard.fragment.GiftCardDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** A card priced within a range: its order previewed in the card's and the credit's currencies, and an amount above its maximum refused. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class GiftCardAmountTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aRangeCardPreviewsItsOrderAndRefusesAnAmountAboveItsMaximum() {
        // The brand's only card has a range price (5 to 100 USD), so the shop opens that card itself.
        val gift = ShopJobs.openFromTheShop("Games", 0, search = "gam")
        // The brand has a single card, so the gift card screen must open straight on its detail.
        assertTrue(FromStart.idleUntil { gift.shown() is GiftCardDetailFragment })
        val detail = (gift.shown() as GiftCardDetailFragment).binding
        // The price text is polled until it holds " 0 ", a sign the card's range has been bound to
        // the view.
        assertTrue(FromStart.idleUntil { detail.giftCardPrice.text.contains(" 0 ") })
        // Only range-priced cards show the range container.
        assertEquals(View.VISIBLE, detail.rangePriceContainer.visibility)
        detail.root.type(R.id.recipientEditText, "friend@example.com")
        // The order's preview: the amount in the card's currency, fees and total in the credit's (12 USD at 130 KES each).
        detail.root.type(R.id.amountEditText, "12")
        // A lambda so each poll reads the three views' current text.
        val preview = { listOf(detail.fiatAmount, detail.feesAmount, detail.totalAmount).map { it.text.toString() } }
        // The expected fees string is built with the same template and formatter the screen uses,
        // here zero KES.
        val fees = gift.getString(R.string.gift_card_fees_template, CurrencyFormatter.formatTwoDecimals(0.0) + " KES")
        // 12 USD at 130 KES each gives 12 × 130 = 1,560 KES; on failure the message shows the
        // preview last seen.
        assertTrue(FromStart.idleUntil(failure = { "preview: ${preview()}" }) { preview() == listOf(CurrencyFormatter.formatTwoDecimals(12.0) + " USD", fees, CurrencyFormatter.formatTwoDecimals(1560.0) + " KES") })
        detail.root.type(R.id.amountEditText, "500")

        // The refusal message is built from the card's maximum of 100.
        val refused = gift.getString(R.string.gift_card_amount_above_maximum, "100")
        assertTrue(FromStart.idleUntil { detail.amountTextInputLayout.error?.toString() == refused })
        // The refused amount must also keep the purchase button disabled.
        assertFalse(detail.payAndSendButton.isEnabled)
    }
}
