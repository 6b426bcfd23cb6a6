/*
 * Runs the buy-crypto flow from the wallet's buy button against the test server. Each test logs in
 * a fresh account, builds the wallet screen and follows its buy button. One test types an amount,
 * checks the quote, picks the card, gives an email and hands over to the payment provider's page,
 * then reads back the order the server recorded. The other test checks that an amount under the
 * minimum is refused. shown waits for each view to be visible before it is used, since the steps
 * appear one after another.
 */
package io.mivezo.app.crypto.buy

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import io.mivezo.app.R
import io.mivezo.app.crypto.CryptoWalletActivity
import io.mivezo.app.crypto.WalletJobs
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import io.mivezo.app.home.FromStart.tap
import io.mivezo.app.home.FromStart.enter

/** Buying crypto from the wallet's buy button through Alchemy Pay, against the stand-in (run with -Dmivezo.server.url). */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BuyCryptoTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The view with [id] once it is shown on [activity]. */
    private fun <T : View> shown(activity: Activity, id: Int): T =
        WalletJobs.await { activity.findViewById<T>(id)?.takeIf { it.isShown } }

    /** The buy screen as the wallet's buy button opens it (shown while the country has FIAT_ON_RAMP). */
    private fun openBuy(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The buy button is waited for directly, because it only appears once the country's
        // features have been checked.
        val wallet = Robolectric.buildActivity(CryptoWalletActivity::class.java, Intent(app, CryptoWalletActivity::class.java)).setup().get()
        return WalletJobs.follow(wallet, shown(wallet, R.id.buyButtonContainer), BuyCryptoActivity::class.java)
    }

    @Test
    fun aTypedAmountIsQuotedAndTheOrderHandsOverToAlchemyPaysPaymentPage() {
        val address = WalletJobs.login()
        val buy = openBuy()

        // The stand-in's country is Tanzania: one fiat currency (TZS); ADA at 0.35 USD, 2,500 TZS a
        // dollar, less its 3.5% fee and network fee.
        shown<EditText>(buy, R.id.fiatAmountEditTextLarge).enter("100000")
        // The rate is 0.35 USD × 2,500 TZS = 875 TZS per ADA. The fees are 3.5% of 100,000 TZS
        // (3,500) plus the network fee, 3,648.75 TZS in all. (100,000 − 3,648.75) ÷ 875 =
        // 110.115714 ADA.
        val quote = WalletJobs.awaitTexts(buy) { "110.115714 ADA" in it }
        assertTrue(quote.toString(), quote.containsAll(listOf("1 ADA = 875 TZS", "3,648.75 TZS", "100,000 TZS")))
        WalletJobs.await { buy.findViewById<View>(R.id.buyCryptoButton).takeIf { it.isEnabled } }.tap()

        // The payment methods with their fees; the card chosen.
        val methods = shown<RecyclerView>(buy, R.id.paymentMethodRecyclerView)
        WalletJobs.await { methods.findViewHolderForAdapterPosition(0) }
        // The whole screen's visible texts, in layout order: the title and two methods, each with
        // a 3.5% fee of 3,500 TZS.
        assertEquals(listOf("Buy", "Card", "Fee: 3,500 TZS", "Google Pay", "Fee: 3,500 TZS"), WalletJobs.texts(buy))
        methods.findViewHolderForAdapterPosition(0)!!.itemView.tap()

        shown<EditText>(buy, R.id.emailEditText).enter("buyer@example.com")
        WalletJobs.await { buy.findViewById<View>(R.id.nextButton).takeIf { it.isEnabled } }.tap()
        shown<View>(buy, R.id.continueToAlchemyPayButton).tap()

        // The browser opens Alchemy Pay's page of the order: ADA for the amount, to the wallet's address.
        val page = WalletJobs.await { shadowOf(buy).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        // The page URL's path is fetched back from the server, which answers with the order as it
        // recorded it.
        val order = WalletJobs.http(page.data!!.path!!)
        assertEquals(
            listOf("100000", "TZS", "ADA", address, "10001", "buyer@example.com"),
            listOf("amount", "fiatCurrency", "cryptoCurrency", "address", "payWayCode", "email").map { order.getValue(it).jsonPrimitive.content },
        )
        // The buy screen closes once it has handed over to the browser.
        assertTrue(buy.isFinishing)
    }

    @Test
    fun anAmountUnderTheMinimumIsRefusedWithTheMinimumShown() {
        WalletJobs.login()
        val buy = openBuy()

        // Alchemy Pay's minimum for TZS (15 USD) and ADA's are both 37,500 TZS.
        shown<EditText>(buy, R.id.fiatAmountEditTextLarge).enter("1000")
        val layout = buy.findViewById<TextInputLayout>(R.id.fiatAmountInputLayoutLarge)
        WalletJobs.await { layout.error?.toString()?.takeIf { "37,500" in it } }
        // While the error stands, the buy button stays disabled.
        assertFalse(buy.findViewById<View>(R.id.buyCryptoButton).isEnabled)
    }
}
