package io.mivezo.app.credit

import android.os.Bundle
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.recyclerview.widget.RecyclerView
import app.core.CurrencyFormatter
import io.mivezo.app.R
import io.mivezo.app.credit.transaction.CreditTransactionsActivity
import io.mivezo.app.custody.Onboarding.click
import io.mivezo.app.home.FromStart
import io.mivezo.app.home.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The credit tab: the balance the stand-in keeps, and its operations by kind and by period, a page at a time. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CreditJobTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** A 10 USD book voucher bought on the stand-in's shop with the user's credit (1,300 KES). */
    private fun buyBooks() {
        val hash = Regex("\"10\":\\{[^}]*\"hash\":\"([^\"]+)\"").find(FromStart.server("api/v1/shop/price", """{"product_id":"ke-books-10"}"""))!!.groupValues[1]
        FromStart.server("api/v1/shop/order", """{"user_did":"${CreditJobs.did()}","product_id":"ke-books-10","quantity":"1","fix_price":{"fiat_value":"10"},"hash":"$hash","email":"friend@example.com"}""")
    }

    @Test
    fun theBalanceAndItsHistoryByKindAndPageByPage() {
        FromStart.startDevice()
        FromStart.signUp("KE")
        // 21 top-ups and a purchase: two more than a page of the history holds.
        repeat(21) { CreditJobs.topUp(100, "KES") }
        buyBooks()
        val main = CreditJobs.mainOnTab(R.id.menu_credit)
        val credit = main.supportFragmentManager.findFragmentById(R.id.container) as CreditFragment
        assertTrue(CreditJobs.waitFor { credit.binding.balanceCurrency.text == "KES" && credit.binding.balanceAmount.isShown })
        assertEquals(CurrencyFormatter.formatTwoDecimals(800.0), credit.binding.balanceAmount.text.toString())

        // The tabs: all the newest five, the purchase first; sent just the purchase; received just top-ups.
        val tabs = credit.binding.transactionsContent
        fun amounts() = (0 until tabs.recyclerView.childCount).map { tabs.recyclerView.getChildAt(it).findViewById<TextView>(R.id.transactionAmount).text.toString() }
        val spent = CurrencyFormatter.formatTwoDecimals(1300.0) + " KES"
        val topUp = CurrencyFormatter.formatTwoDecimals(100.0) + " KES"
        fun shows(done: () -> Boolean) = FromStart.idleUntil(step = Duration.ofMillis(25), failure = { "the list shows ${amounts()}" }, done = done)
        assertTrue(shows { amounts() == listOf(spent) + List(4) { topUp } })
        tabs.root.click(R.id.sentTab)
        assertTrue(shows { amounts() == listOf(spent) })
        tabs.root.click(R.id.receivedTab)
        assertTrue(shows { amounts() == List(5) { topUp } })
        tabs.root.click(R.id.allTab)
        assertTrue(shows { amounts() == listOf(spent) + List(4) { topUp } })

        assertTrue(CreditJobs.waitFor { tabs.seeMoreCryptoButton.isShown })
        tabs.root.click(R.id.seeMoreCryptoButton)
        val history = Robolectric.buildActivity(CreditTransactionsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(CreditJobs.waitFor { list.adapter?.itemCount == 20 })
        // Scrolled to the end of the page, as by a swipe: the next page is asked for.
        list.smoothScrollToPosition(19)
        assertTrue(CreditJobs.waitFor { list.adapter?.itemCount == 22 })
        // Page 2 (the two oldest top-ups) follows page 1: back at the top, the purchase still leads.
        list.smoothScrollToPosition(0)
        fun firstRow() = list.getChildAt(0)?.takeIf { list.getChildAdapterPosition(it) == 0 }?.findViewById<TextView>(R.id.transactionAmount)?.text.toString()
        assertTrue(FromStart.idleUntil(step = Duration.ofMillis(25), failure = { "the history starts with ${firstRow()}" }) { firstRow() == spent })

        // Sent chosen, then the screen made again as on a rotation: the sent tab with just the purchase.
        tabs.root.click(R.id.sentTab)
        assertTrue(shows { amounts() == listOf(spent) })
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, it) }
        val again = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup(state).get()
        val restored = (again.supportFragmentManager.findFragmentById(R.id.container) as CreditFragment).binding.transactionsContent
        fun restoredAmounts() = (0 until restored.recyclerView.childCount).map { restored.recyclerView.getChildAt(it).findViewById<TextView>(R.id.transactionAmount).text.toString() }
        assertTrue(restored.sentTab.isSelected)
        assertTrue(FromStart.idleUntil(step = Duration.ofMillis(25), failure = { "the list shows ${restoredAmounts()}" }) { restoredAmounts() == listOf(spent) })
    }
}
