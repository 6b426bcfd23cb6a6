/*
 * Gives the shop tests a shared path from a fresh device to a gift card screen. shopTab starts the
 * device in touch mode, signs up in Kenya, optionally tops up credit and opens home on the shop
 * tab. openFromTheShop waits for the two brands, filters by search, clicks a brand row and builds
 * GiftCardActivity from the intent the click started. The click and shown extensions are what the
 * tests use on lists and activities.
 */
package io.mivezo.app.shop

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import io.mivezo.app.R
import io.mivezo.app.home.MainActivity
import io.mivezo.app.credit.CreditJobs
import io.mivezo.app.home.FromStart
import io.mivezo.app.shop.fragment.ShopFragment
import io.mivezo.app.shop.giftcard.GiftCardActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import io.mivezo.app.home.FromStart.tap
import io.mivezo.app.home.FromStart.enter

/** The gift-card shop's way in from the app's start, against the stand-in (run with -Dmivezo.server.url). */
object ShopJobs {

    /**
     * Returns whatever fragment the activity's container holds, or null if none is there.
     */
    fun FragmentActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

    /** Clicks the row of a list (the shop's brands, a brand's cards) that shows [text]. */
    fun RecyclerView.click(text: String) =
        (0 until childCount).map { getChildAt(it) }.first { row ->
            (row as? TextView)?.text == text || listOf(R.id.itemShopProductNameText, R.id.itemShopProductPriceText).any { row.findViewById<TextView>(it)?.text == text }
        }.tap()

    /** Signs up in Kenya with [credit] KES (a card payment completed on the stand-in's payment page) and opens the shop tab. */
    fun shopTab(credit: Int): MainActivity {
        // The device must be started before touch mode is set and the user signs up.
        FromStart.startDevice()
        // A user's taps put a device in touch mode, where the shop's rows take no focus when the list changes.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        FromStart.signUp("KE")
        // With no credit asked for, the top-up is skipped.
        if (credit > 0) CreditJobs.topUp(credit, "KES")
        return CreditJobs.mainOnTab(R.id.menu_shop)
    }

    /** As [shopTab], then searches [search] and clicks the [brand]; the gift card screen it starts. */
    fun openFromTheShop(brand: String, credit: Int, search: String = ""): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        val main = shopTab(credit)
        // runCatching turns a failed cast, when the shop is not yet the container's fragment, into
        // false so the wait keeps polling; the shop must show two brands.
        assertTrue(FromStart.idleUntil { runCatching { (main.shown() as ShopFragment).binding.shopProductsRecyclerView.childCount == 2 }.getOrDefault(false) })
        val shop = (main.shown() as ShopFragment).binding
        // An empty search leaves both brands in the list.
        shop.giftCardSearchBarEditText.enter(search)
        // The search keeps the brands whose name holds it.
        assertTrue(FromStart.idleUntil { shop.shopProductsRecyclerView.childCount == if (search.isEmpty()) 2 else 1 })
        // click throws if no row shows the brand's text.
        shop.shopProductsRecyclerView.click(brand)
        // The started intent is read from the application's shadow and built into the gift card
        // activity by hand.
        return Robolectric.buildActivity(GiftCardActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }
}
