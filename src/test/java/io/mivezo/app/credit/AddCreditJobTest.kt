/*
 * Walks one user, signed up with country KE, through adding credit in three ways, driving the real
 * screens by taps and typed text. pay finds a provider row by its text, taps it, and builds the
 * buy-credit activity by hand from the intent that was started for a result. typeAmount and
 * continueTo act on the BuyCreditFragment in the container. The order of steps matters: the device
 * and sign-up come first, and touch mode is set before any screen is built. The card result is
 * handed back to the add-credit screen by hand.
 */
package io.mivezo.app.credit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.CurrencyFormatter
import io.mivezo.app.R
import io.mivezo.app.credit.buy.AddCreditActivity
import io.mivezo.app.credit.buy.BuyCreditActivity
import io.mivezo.app.credit.buy.fragment.BuyCreditFragment
import io.mivezo.app.credit.buy.fragment.BuyCreditRedirectFragment
import io.mivezo.app.credit.buy.mobilemoney.fragment.AddMobileMoneyReferenceFragment
import io.mivezo.app.credit.buy.switch_.fragment.SwitchFormFragment
import io.mivezo.app.databinding.FragmentBuyCreditBinding
import io.mivezo.app.home.FromStart
import androidx.test.platform.app.InstrumentationRegistry
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import io.mivezo.app.home.FromStart.tap
import io.mivezo.app.home.FromStart.enter

/** Adding credit from the credit tab: the country's ways of paying, an amount each takes, and the hand-over to the payment. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AddCreditJobTest {

    @After
    fun tearDown() {
        // The app's Koin context is stopped, so the next test's application can start it again.
        stopKoin()
    }

    /** Taps the way of paying shown as [provider] on [addCredit]: the buy-credit screen it opens, and its intent. */
    private fun pay(addCredit: AddCreditActivity, provider: String): Pair<BuyCreditActivity, Intent> {
        // Only the attached children of the RecyclerView are searched, so the provider's row must
        // be laid out on screen.
        val providers = addCredit.findViewById<RecyclerView>(R.id.recyclerView)
        var row: View? = null
        // The cast means every row is expected to be a TextView, whose text is the provider's
        // label.
        assertTrue(CreditJobs.waitFor { row = (0 until providers.childCount).map(providers::getChildAt).firstOrNull { (it as TextView).text == provider }; row != null })
        row!!.tap()
        // Takes the intent the tap started for a result off the shadow's queue.
        val intent = shadowOf(addCredit).nextStartedActivityForResult.intent
        // Drains anything else the tap started, so a later wait on nextStartedActivity sees only
        // new starts.
        while (shadowOf(addCredit).nextStartedActivity != null) Unit
        // Robolectric records a start but does not run it, so the screen is built and set up here
        // from that intent.
        return Robolectric.buildActivity(BuyCreditActivity::class.java, intent).setup().get() to intent
    }

    /** Types [amount] into the buy-credit screen (mobile-money amounts are checked half a second after the last change). */
    private fun BuyCreditActivity.typeAmount(amount: String): FragmentBuyCreditBinding {
        // The cast fails if the container holds any screen other than the amount form.
        val binding = (supportFragmentManager.findFragmentById(R.id.container) as BuyCreditFragment).binding
        // Tapped, then typed into: the tap clears the amount.
        binding.creditAmountEditText.requestFocus()
        binding.creditAmountEditText.enter(amount)
        // One second of looper time covers the half-second delay after the last change, so the
        // check's result is showing before the caller reads the binding.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return binding
    }

    /** Continues with the amount, and on the provider's screen that follows. */
    private fun BuyCreditActivity.continueTo(amount: String) {
        typeAmount(amount).buyCreditsButton.tap()
        // Waits for the redirect screen after the buy tap, and then taps through it.
        assertTrue(CreditJobs.waitFor { supportFragmentManager.findFragmentById(R.id.container) is BuyCreditRedirectFragment })
        (supportFragmentManager.findFragmentById(R.id.container) as BuyCreditRedirectFragment).binding.redirectButton.tap()
    }

    @Test
    fun mobileMoneyTheProviderFormAndACardPaymentThatRaisesTheBalance() {
        // A started device and a signed-up user come before the main screen can open.
        FromStart.startDevice()
        FromStart.signUp("KE")
        // As a finger uses the screens: only what is typed into takes the focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // Opens the main screen on the credit tab.
        val main = CreditJobs.mainOnTab(R.id.menu_credit)
        val credit = main.supportFragmentManager.findFragmentById(R.id.container) as CreditFragment
        assertTrue(CreditJobs.waitFor { credit.binding.addCreditButton.isShown })
        credit.binding.addCreditButton.tap()
        // The add-credit screen is built from the intent the credit tab's button started.
        val addCredit = Robolectric.buildActivity(AddCreditActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        // Mobile money: an amount from 250 to 1,000,000 gets the reference to pay with.
        val (momo, _) = pay(addCredit, main.getString(R.string.add_credit_mobile_money))
        // 249 is one below the 250 minimum, so the button stays off and the error message names
        // 250.
        val below = momo.typeAmount("249")
        assertFalse(below.buyCreditsButton.isEnabled)
        assertTrue(below.creditAmountInputLayout.error.toString(), below.creditAmountInputLayout.error.toString().contains("250"))
        // 1,000,001 is one over the 1,000,000 maximum.
        assertFalse(momo.typeAmount("1000001").buyCreditsButton.isEnabled)
        // 2500 lies inside the range. Done on the reference screen turns on once the reference has
        // arrived.
        momo.typeAmount("2500").buyCreditsButton.tap()
        assertTrue(CreditJobs.waitFor { (momo.supportFragmentManager.findFragmentById(R.id.container) as? AddMobileMoneyReferenceFragment)?.binding?.doneButton?.isEnabled == true })
        val reference = (momo.supportFragmentManager.findFragmentById(R.id.container) as AddMobileMoneyReferenceFragment).binding.referenceNumberText.text
        assertTrue("$reference", reference.startsWith("MM"))

        // The provider form: the provider's page for the amount.
        val (switch, _) = pay(addCredit, "Switch")
        // 1500 goes through the redirect screen to the provider's form.
        switch.continueTo("1500")
        assertTrue(CreditJobs.waitFor { switch.supportFragmentManager.findFragmentById(R.id.container) is SwitchFormFragment })
        // The form's HTML reaches SwitchFormFragment as an argument under HTML_CONTENT_KEY. The
        // amount appears in it as a double, so 1500 shows as 1500.0.
        val form = switch.supportFragmentManager.findFragmentById(R.id.container)!!.requireArguments().getString("HTML_CONTENT_KEY")!!
        assertTrue(form, form.contains("1500.0"))

        // The card: no amount and a zero amount are refused; the order's payment page opens, and the screens close.
        val (card, cardIntent) = pay(addCredit, main.getString(R.string.add_credit_card))
        // An empty amount and a zero amount both leave the button off.
        assertFalse(card.typeAmount("").buyCreditsButton.isEnabled)
        assertFalse(card.typeAmount("0").buyCreditsButton.isEnabled)
        // 12.50 here is the amount the balance shows at the end, as 12.5 with two decimals.
        card.continueTo("12.50")
        var page: Intent? = null
        // The payment page opens as an ACTION_VIEW intent, and its data is the page address used
        // below.
        assertTrue(CreditJobs.waitFor { page = shadowOf(card).nextStartedActivity; page != null })
        assertEquals(Intent.ACTION_VIEW, page!!.action)
        assertTrue(card.isFinishing)
        // The add-credit screen receives RESULT_OK with no data by hand, and finishes on it.
        shadowOf(addCredit).receiveResult(cardIntent, Activity.RESULT_OK, null)
        assertTrue(addCredit.isFinishing)

        // Paid on that page, the credit tab shows the balance raised.
        FromStart.server("stub/credit/pay/${page!!.data}")
        // Going to home and back to credit shows the credit tab again after the payment.
        main.findViewById<View>(R.id.menu_home).tap()
        main.findViewById<View>(R.id.menu_credit).tap()
        // The expected text comes from the app's own CurrencyFormatter, so the check follows the
        // app's number format.
        assertTrue(CreditJobs.waitFor { (main.supportFragmentManager.findFragmentById(R.id.container) as? CreditFragment)?.binding?.balanceAmount?.text == CurrencyFormatter.formatTwoDecimals(12.5) })
    }
}
