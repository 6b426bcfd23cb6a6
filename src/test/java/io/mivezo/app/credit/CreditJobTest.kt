package io.mivezo.app.credit

import androidx.recyclerview.widget.RecyclerView
import app.core.CurrencyFormatter
import io.mivezo.app.R
import io.mivezo.app.credit.transaction.CreditTransactionsActivity
import io.mivezo.app.home.FromStart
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
import io.mivezo.app.home.FromStart.tap

/** The credit tab: the balance the stand-in keeps, and its operations by period, a page at a time. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CreditJobTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theBalanceAndItsHistoryPageByPage() {
        FromStart.startDevice()
        FromStart.signUp("KE")
        // 21 top-ups: one more than a page of the history holds.
        repeat(21) { CreditJobs.topUp(100, "KES") }
        val main = CreditJobs.mainOnTab(R.id.menu_credit)
        val credit = main.supportFragmentManager.findFragmentById(R.id.container) as CreditFragment
        assertTrue(CreditJobs.waitFor { credit.binding.balanceCurrency.text == "KES" && credit.binding.balanceAmount.isShown })
        assertEquals(CurrencyFormatter.formatTwoDecimals(2100.0), credit.binding.balanceAmount.text.toString())
        val seeMore = credit.binding.transactionsContent.seeMoreCryptoButton
        assertTrue(CreditJobs.waitFor { seeMore.isShown })
        seeMore.tap()

        val history = Robolectric.buildActivity(CreditTransactionsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(CreditJobs.waitFor { list.adapter?.itemCount == 20 })
        // Scrolled to the end of the page, as by a swipe: the next page is asked for.
        list.smoothScrollToPosition(19)
        assertTrue(CreditJobs.waitFor { list.adapter?.itemCount == 21 })
    }
}
