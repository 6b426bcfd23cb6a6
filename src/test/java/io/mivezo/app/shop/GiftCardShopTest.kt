package io.mivezo.app.shop

import android.view.View
import android.widget.TextView
import app.core.CurrencyFormatter
import com.google.android.material.shape.MaterialShapeDrawable
import io.mivezo.app.R
import io.mivezo.app.custody.Onboarding.click
import io.mivezo.app.custody.Onboarding.screen
import io.mivezo.app.custody.Onboarding.shown
import io.mivezo.app.custody.Onboarding.type
import io.mivezo.app.home.fragment.HomeFragment
import io.mivezo.app.shop.fragment.ShopFragment
import java.time.Duration
import io.mivezo.app.home.FromStart
import io.mivezo.app.credit.CreditJobs
import io.mivezo.app.shop.ShopJobs.click
import io.mivezo.app.shop.ShopJobs.shown
import io.mivezo.app.shop.giftcard.fragment.BrandGiftCardsFragment
import io.mivezo.app.shop.giftcard.fragment.GiftCardDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Job 6: a gift card bought with credit from the shop tab, sent to an email; the credit went down. Leaving the shop tab. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class GiftCardShopTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theTappedGiftCardIsBoughtWithCreditAndSentAndTheCreditGoesDown() {
        val gift = ShopJobs.openFromTheShop("Books", 7000)
        val cards = (gift.shown() as BrandGiftCardsFragment).binding.brandGiftCardsRecyclerView
        // The brand's card once per price (10, 25, 50 USD), cheapest first: the dearest is tapped.
        assertTrue(FromStart.idleUntil { cards.childCount == 3 })
        cards.click(CurrencyFormatter.formatTwoDecimals(50.0) + " USD")
        assertTrue(FromStart.idleUntil { gift.shown() is GiftCardDetailFragment })
        val detail = (gift.shown() as GiftCardDetailFragment).binding
        assertTrue(FromStart.idleUntil { detail.giftCardFixedPrice.text.startsWith("50 ") })
        detail.root.type(R.id.quantityEditText, "1")
        detail.root.type(R.id.recipientEditText, "friend@example.com")
        // 50 USD at 130 KES each.
        assertTrue(FromStart.idleUntil { detail.totalAmount.text.toString() == CurrencyFormatter.formatTwoDecimals(6500.0) + " KES" })
        detail.root.click(R.id.payAndSendButton)

        assertTrue(FromStart.idleUntil { gift.shown()?.javaClass?.simpleName == "GiftCardSuccessFragment" })
        assertTrue(gift.shown()!!.requireView().findViewById<TextView>(R.id.recipientEmail).text.contains("friend@example.com"))
        // The 6,500 KES came off the 7,000 KES of credit.
        assertTrue(FromStart.server("api/v1/did", """{"did":"${CreditJobs.did()}"}""").contains("\"amount\":\"500.0\""))
    }

    @Test
    fun leavingTheShopForHomeDoesNotCrash() {
        val main = ShopJobs.shopTab(0)
        // The shop left for home without touching it, then after its search field was tapped and typed into.
        for (touched in listOf(false, true)) {
            if (touched) main.screen.click(R.id.menu_shop)
            val shop = main.shown(ShopFragment::class.java).requireView()
            // The shop's app bar wears the app's app-bar colour.
            val bar = shop.findViewById<View>(R.id.actionbar).background as MaterialShapeDrawable
            assertEquals(main.getColor(R.color.wm_background_app_bars), bar.fillColor?.defaultColor)
            if (touched) {
                shop.click(R.id.giftCardSearchBarEditText)
                // The focus a tap gives the field in touch mode.
                shop.findViewById<View>(R.id.giftCardSearchBarEditText).requestFocus()
                shop.type(R.id.giftCardSearchBarEditText, "Bo")
            }
            main.screen.click(R.id.menu_home)
            main.shown(HomeFragment::class.java)
            // What the shop posted and delayed (half a second) has run by now.
            FromStart.idleUntil(1_000, Duration.ofMillis(100)) { false }
            assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is HomeFragment)
        }
    }
}
