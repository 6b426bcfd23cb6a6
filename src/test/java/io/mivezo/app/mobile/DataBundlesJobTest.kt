/*
 * Follows a data bundle from purchase to display for a user in Kenya with 1000 KES of credit. The
 * mobile tab's data list must show a "1 GB" row. A trip to the eSIM tab and back checks that the
 * eSIM view hides again. The row's tap starts DataBundlesActivity, which buys with the full
 * balance and closes on done. Back on MainActivity, home, the mobile tab's active bundles and the
 * credit tab must reflect the purchase. texts flattens a view tree into its labels so rows can be
 * matched by what they show. CreditJobs.waitFor guards each step that depends on asynchronous
 * loading.
 */
package io.mivezo.app.mobile

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.CurrencyFormatter
import app.core.formatDate
import io.mivezo.app.R
import io.mivezo.app.credit.CreditFragment
import io.mivezo.app.credit.CreditJobs
import io.mivezo.app.home.FromStart
import io.mivezo.app.home.fragment.HomeFragment
import io.mivezo.app.mobile.data.DataBundlesActivity
import io.mivezo.app.mobile.data.fragment.ActiveDataBundlesFragment
import io.mivezo.app.mobile.data.fragment.buy.BuyBundleSuccessFragment
import io.mivezo.app.mobile.esim.fragment.ESimFragmentController
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import io.mivezo.app.home.FromStart.tap

/** Data bundles on the mobile tab: the country's bundles, one bought with credit, then listed as active with the dates it is valid between. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DataBundlesJobTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Collects the text of every TextView under a view, depth first; other leaf views add nothing.
     * A row showing "1 GB" and a price gives ["1 GB", price].
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aBundleBoughtWithCreditIsListedAsActive() {
        FromStart.startDevice()
        FromStart.signUp("KE")
        // 1000 KES of credit: the buy screen must show this balance, and the credit tab later 740.
        CreditJobs.topUp(1000, "KES")
        val main = CreditJobs.mainOnTab(R.id.menu_mobile)
        main.findViewById<View>(R.id.dataTab).tap()
        var oneGb: View? = null
        assertTrue(CreditJobs.waitFor {
            val bundles = main.findViewById<RecyclerView?>(R.id.recyclerBundlesData)
            // Only rows currently attached to the recycler are scanned; the first one labelled "1
            // GB" is kept for the tap after the tab switch.
            oneGb = bundles?.let { (0 until it.childCount).map(it::getChildAt).firstOrNull { row -> "1 GB" in texts(row) } }
            oneGb != null
        })
        // To eSIMs and back to Data (past the tabs' 500 ms debounce): the eSIMs' screen is hidden again.
        val esims = { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.first { it is ESimFragmentController }.requireView() }
        main.findViewById<View>(R.id.esimTab).tap()
        assertTrue(CreditJobs.waitFor { esims().isShown })
        // Advancing the main looper 500 ms lets the second Data tap get past the tabs' debounce
        // instead of being dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        main.findViewById<View>(R.id.dataTab).tap()
        assertTrue(CreditJobs.waitFor { !esims().isShown })
        oneGb!!.tap()

        // Robolectric records the activity the row's tap started without running it, so the
        // purchase screen is built from that intent.
        val buy = Robolectric.buildActivity(DataBundlesActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val button = buy.findViewById<View>(R.id.buyDataPlanButton)
        // The purchase waits until the balance shows the full 1000, so it is made with the credit
        // loaded.
        assertTrue(CreditJobs.waitFor { buy.findViewById<TextView>(R.id.payWithBalanceAmount).text == CurrencyFormatter.formatTwoDecimals(1000.0) })
        button.tap()
        assertTrue(CreditJobs.waitFor { buy.supportFragmentManager.findFragmentById(R.id.container) is BuyBundleSuccessFragment })
        buy.findViewById<View>(R.id.doneButton).tap()
        // The done button finishes the purchase activity, which returns the test to the main
        // screen.
        assertTrue(buy.isFinishing)

        // Back on the main screen: the home learns of the bundle, the mobile tab lists it, the credit paid for it (2 USD in KES).
        main.findViewById<View>(R.id.menu_home).tap()
        assertTrue(CreditJobs.waitFor { (main.supportFragmentManager.findFragmentById(R.id.container) as? HomeFragment)?.view?.findViewById<View>(R.id.recyclerBundlesData)?.isShown == true })
        main.findViewById<View>(R.id.menu_mobile).tap()
        assertTrue(CreditJobs.waitFor { main.findViewById<View?>(R.id.dataTab)?.isShown == true })
        main.findViewById<View>(R.id.dataTab).tap()
        // Bought today, for 7 days: the dates it is valid between.
        val today = System.currentTimeMillis() / 1000
        // 7 × 86,400 = 604,800 seconds, so the end date is seven days after today.
        val validity = "Valid from ${formatDate(today)} to ${formatDate(today + 7 * 86_400)}"
        assertTrue(CreditJobs.waitFor {
            // The active-bundles fragment sits two child-manager levels below the main screen's
            // fragments, so both levels are flattened.
            val active = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is ActiveDataBundlesFragment }?.view
            active != null && active.isShown && texts(active).any { "1 GB" in it } && validity in texts(active)
        })
        main.findViewById<View>(R.id.menu_credit).tap()
        // 1000 − 740 = 260 KES paid, which the note above equates to 2 USD.
        assertTrue(CreditJobs.waitFor { (main.supportFragmentManager.findFragmentById(R.id.container) as? CreditFragment)?.binding?.balanceAmount?.text == CurrencyFormatter.formatTwoDecimals(740.0) })
    }
}
