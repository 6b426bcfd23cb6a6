/*
 * Helpers that the credit tests share. mainOnTab builds MainActivity as after sign-up, taps a
 * bottom-navigation item and waits for the container's fragment. waitFor is a 25 ms poll over
 * FromStart.idleUntil. did and topUp both need the profile that sign-up stored: did reads its DID,
 * and topUp makes and pays a credit order on the test server with it.
 */
package io.mivezo.app.credit

import android.content.Intent
import android.view.View
import app.core.DeviceRepository
import app.core.ProfileRepository
import io.mivezo.app.R
import io.mivezo.app.home.FromStart
import io.mivezo.app.home.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import io.mivezo.app.home.FromStart.tap

/** What the credit and data-bundle jobs share: the home after sign-up, the user's did, credit topped up on the stand-in. */
object CreditJobs {

    /** The main screen as MainActivity.Launcher starts it after sign-up, with the bottom navigation's [tab] tapped. */
    fun mainOnTab(tab: Int): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // As the sign-up screen does when the main screen covers it (else the main screen asks for the PIN).
        GlobalContext.get().get<DeviceRepository>().setLastForegroundTime(System.currentTimeMillis())
        // The extra is set to false, as the launcher does after an ordinary sign-up.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("PAPER_WALLET_LOGIN", false)).setup().get()
        main.findViewById<View>(tab).tap()
        // Waits until the fragment that the tap placed in the container is resumed. The caller
        // then gets the activity with that fragment live.
        waitFor { main.supportFragmentManager.findFragmentById(R.id.container)?.isResumed == true }
        return main
    }

    /** As [FromStart.idleUntil], with the main looper's clock going on meanwhile (the screens wait on delays). */
    fun waitFor(done: () -> Boolean): Boolean = FromStart.idleUntil(step = Duration.ofMillis(25), done = done)

    /**
     * runBlocking runs the suspending profile read on the test thread. Both !! throw if no profile
     * or no DID has been stored yet.
     */
    fun did(): String = runBlocking { GlobalContext.get().get<ProfileRepository>().getProfile()!!.did!! }

    /** The user's credit raised on the stand-in: a card order of [amount] whole units (plain `buy-credits`), paid on its payment page. */
    fun topUp(amount: Int, currency: String) {
        // The server answers buy-credits with the order id. Requesting the pay path for that order
        // with the user's DID completes the payment and raises the credit.
        val order = Regex("\"order_id\":\"([^\"]+)\"").find(FromStart.server("buy-credits", """{"amount":"$amount","currency_code":"$currency"}"""))!!.groupValues[1]
        FromStart.server("stub/credit/pay/$order?did=${did()}")
    }
}
