/*
 * Signs a user up in code for Kenya and starts home with the after-sign-up extra, then checks the
 * card list. It waits for six cards with the credit card's currency filled, and reads the credit
 * and scan cards by adapter position. Finally it taps the credit card and expects the credit
 * fragment in the container.
 */
package io.mivezo.app.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.mivezo.app.R
import io.mivezo.app.credit.CreditFragment
import io.mivezo.app.home.fragment.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import io.mivezo.app.home.FromStart.tap

/** The home screen after sign-up: its cards filled from their sources, a card opening its part's screen. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class HomeTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theCardsAreFilledAndOpenTheirScreens() {
        FromStart.startDevice()
        FromStart.signUp("KE")
        val app = RuntimeEnvironment.getApplication()
        // As MainActivity.Launcher starts it after sign-up.
        val intent = Intent(app, MainActivity::class.java).putExtra("PAPER_WALLET_LOGIN", false)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val home = activity.supportFragmentManager.findFragmentById(R.id.container) as HomeFragment
        val cards = home.binding.recyclerView
        // A row that is not bound has no view holder, and the !! throws straight out of idleUntil.
        // In the first wait, the childCount check comes first, so text(0, …) runs only once six
        // rows are attached.
        fun card(position: Int): View = cards.findViewHolderForAdapterPosition(position)!!.itemView
        fun text(position: Int, id: Int) = card(position).findViewById<TextView>(id).text.toString()
        // The credit card (first by default) shows the balance the credit service gives for Kenya.
        assertTrue(FromStart.idleUntil { cards.childCount == 6 && text(0, R.id.balanceCurrency) == "KES" })
        // Once the currency has arrived, a new user's balance is expected as 0.
        assertEquals("0", text(0, R.id.balanceAmount))
        // The scan card shows the user's points from the scan service: none yet for a new user.
        assertTrue(FromStart.idleUntil { text(4, R.id.userPoints).isNotEmpty() })
        assertEquals(app.getString(R.string.scan_for_points_multiple_label, "0"), text(4, R.id.userPoints))

        // The tap goes to the card's content view, which must be shown and enabled.
        card(0).findViewById<View>(R.id.contentCardView).tap()
        assertTrue(FromStart.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is CreditFragment })
    }
}
