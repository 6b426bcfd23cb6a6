package io.mivezo.app.shop

import android.widget.TextView
import io.mivezo.app.R
import io.mivezo.app.home.FromStart
import io.mivezo.app.credit.CreditJobs
import io.mivezo.app.shop.ShopJobs.click
import io.mivezo.app.shop.ShopJobs.shown
import io.mivezo.app.shop.giftcard.fragment.BrandGiftCardsFragment
import io.mivezo.app.shop.giftcard.fragment.GiftCardDetailFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import io.mivezo.app.home.FromStart.tap
import io.mivezo.app.home.FromStart.enter

/** Job 6: a gift card bought with credit from the shop tab, sent to an email; the credit went down. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class GiftCardShopTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aGiftCardBoughtWithCreditIsSentAndTheCreditGoesDown() {
        val gift = ShopJobs.openFromTheShop("Books", 2000)
        val cards = (gift.shown() as BrandGiftCardsFragment).binding.brandGiftCardsRecyclerView
        // The brand's card once per price, cheapest first.
        assertTrue(FromStart.idleUntil { cards.childCount == 3 })
        cards.click("Book voucher")
        assertTrue(FromStart.idleUntil { gift.shown() is GiftCardDetailFragment })
        val detail = (gift.shown() as GiftCardDetailFragment).binding
        assertTrue(FromStart.idleUntil { detail.giftCardFixedPrice.text.startsWith("10 ") })
        detail.quantityEditText.enter("1")
        detail.recipientEditText.enter("friend@example.com")
        assertTrue(FromStart.idleUntil { detail.payAndSendButton.isEnabled })
        detail.payAndSendButton.tap()

        assertTrue(FromStart.idleUntil { gift.shown()?.javaClass?.simpleName == "GiftCardSuccessFragment" })
        assertTrue(gift.shown()!!.requireView().findViewById<TextView>(R.id.recipientEmail).text.contains("friend@example.com"))
        // 10 USD at 130 KES each came off the 2,000 KES of credit.
        assertTrue(FromStart.server("api/v1/did", """{"did":"${CreditJobs.did()}"}""").contains("\"amount\":\"700.0\""))
    }
}
