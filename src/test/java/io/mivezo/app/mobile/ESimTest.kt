package io.mivezo.app.mobile

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.BreathNodeProvider
import app.core.ProfileRepository
import io.mivezo.app.R
import io.mivezo.app.home.FromStart
import io.mivezo.app.home.MainActivity
import io.mivezo.app.mobile.esim.BuyESimPackageActivity
import io.mivezo.app.mobile.esim.ESimActivity
import io.mivezo.app.mobile.esim.fragment.AvailableESimPackagesFragment
import io.mivezo.app.mobile.esim.fragment.ESimPackageDetailFragment
import io.mivezo.app.mobile.esim.fragment.ESimSuccessFragment
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** eSIMs from the mobile tab: a package bought with credit, and the bought eSIM installed. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ESimTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private val server = System.getProperty("mivezo.server.url")!!

    private fun post(path: String, body: String) = (URL(server + path).openConnection() as java.net.HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write(body.toByteArray()) }
        inputStream.bufferedReader().readText()
    }

    /** Signs a user up in Kenya with [amount] KES of credit, paid by card on the stand-in; the device's eSIMs are theirs. */
    private fun userWithCredit(amount: Int): String {
        FromStart.startDevice()
        // The app's first breath-node look-up sets the stand-in's country unless one is set: it goes first.
        runBlocking { GlobalContext.get().get<BreathNodeProvider>().getBreathNodeConfiguration(false) }
        FromStart.signUp("KE")
        val did = GlobalContext.get().get<ProfileRepository>().getProfile()!!.did!!
        val url = Regex("\"url\":\"([^\"]+)\"").find(post("buy-credits", """{"amount":"$amount","currency_code":"KES"}"""))!!.groupValues[1]
        URL("$url?did=$did").readText()
        post("stub/esim/user", """{"did":"$did"}""")
        return did
    }

    private inline fun <reified T : Fragment> FragmentActivity.shown(): T? = supportFragmentManager.findFragmentById(R.id.container) as? T

    @Test
    fun aPackageIsBoughtWithCredit() {
        userWithCredit(100)
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("PAPER_WALLET_LOGIN", false)).setup().get()
        main.findViewById<View>(R.id.menu_mobile).performClick()
        // With no eSIM yet, the mobile tab lists the packages for the user's country.
        var packages: AvailableESimPackagesFragment? = null
        assertTrue(FromStart.idleUntil {
            packages = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<AvailableESimPackagesFragment>().firstOrNull()
            packages?.binding?.esimsRecyclerView?.findViewHolderForAdapterPosition(0) != null
        })
        packages!!.binding.esimsRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals("ESIM_PACKAGE_DETAILS", started.getStringExtra("ESIM_FLOW_KEY"))

        val buy = Robolectric.buildActivity(BuyESimPackageActivity::class.java, started).setup().get()
        val detail = buy.shown<ESimPackageDetailFragment>()!!
        assertEquals("KE 1 GB", detail.binding.nameTextView.text.toString())
        assertTrue(FromStart.idleUntil { detail.binding.balanceAmount.text.toString() == "100" })
        // Its coverage sheet lists the package's country.
        detail.binding.coverageContainer.performClick()
        assertTrue(FromStart.idleUntil { buy.supportFragmentManager.fragments.any { it is app.core.ConfirmationSheet } })
        detail.binding.buyButton.performClick()
        // Robolectric's device has no eSIM support: the app asks before buying.
        var ask: app.core.CallbackDialog? = null
        assertTrue(FromStart.idleUntil { ask = buy.supportFragmentManager.fragments.filterIsInstance<app.core.CallbackDialog>().firstOrNull(); ask != null })
        ask!!.requireDialog().findViewById<View>(R.id.continueButton).performClick()

        assertTrue(FromStart.idleUntil { buy.shown<ESimSuccessFragment>() != null })
        val success = buy.shown<ESimSuccessFragment>()!!
        success.binding.doneButton.performClick()
        val install = shadowOf(buy).nextStartedActivity
        assertEquals(ESimActivity::class.java.name, install.component!!.className)
        assertEquals("ESIM_INSTALL", install.getStringExtra("ESIM_FLOW_KEY"))
        // The stand-in's eSIM of the user, paid with 10 KES of its credit.
        val sims = post("api/v1/active_e_sims", "{}")
        assertTrue(sims, sims.contains(install.getStringExtra("ESIM_ID_KEY")!!))
    }
}
