package io.mivezo.app.crypto

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The wallet's jobs from the app's start, against the stand-in (run with -Dmivezo.server.url). */
@RunWith(RobolectricTestRunner::class)
class CryptoWalletJobsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun walletOverviewShowsTheBalanceWithItsFiatValueAndRegistersTheWallet() {
        val address = WalletJobs.login()
        WalletJobs.fund(address, 3_000_000)

        val app = RuntimeEnvironment.getApplication()
        val wallet = Robolectric.buildActivity(CryptoWalletActivity::class.java, Intent(app, CryptoWalletActivity::class.java)).setup().get()

        // 3 ADA at the stand-in's 0.35 USD.
        val texts = WalletJobs.await { WalletJobs.texts(wallet).takeIf { "ADA" in it && "3" in it } }
        assertEquals(listOf("1.05 USD", "1.05 USD"), texts.filter { "USD" in it })
        // The wallet was registered with the stand-in once the overview opened.
        WalletJobs.await { WalletJobs.chain(address)["registered"].toString().takeIf { it == "true" } }
    }
}
