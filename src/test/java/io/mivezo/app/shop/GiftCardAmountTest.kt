package io.mivezo.app.shop

import android.view.View
import io.mivezo.app.R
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
import io.mivezo.app.home.FromStart.enter

/** A card priced within a range refuses an amount above its maximum, as the gift card screen checks it. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class GiftCardAmountTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aRangeCardRefusesAnAmountAboveItsMaximum() {
        // The brand's only card has a range price (5 to 100 USD), so the shop opens that card itself.
        val gift = ShopJobs.openFromTheShop("Games", 0, search = "gam")
        assertTrue(FromStart.idleUntil { gift.shown() is GiftCardDetailFragment })
        val detail = (gift.shown() as GiftCardDetailFragment).binding
        assertTrue(FromStart.idleUntil { detail.giftCardPrice.text.contains(" 0 ") })
        assertEquals(View.VISIBLE, detail.rangePriceContainer.visibility)
        detail.recipientEditText.enter("friend@example.com")
        detail.amountEditText.enter("500")

        val refused = gift.getString(R.string.gift_card_amount_above_maximum, "100")
        assertTrue(FromStart.idleUntil { detail.amountTextInputLayout.error?.toString() == refused })
        assertFalse(detail.payAndSendButton.isEnabled)
    }
}
