package io.mivezo.app.crypto

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.CardanoNetworkClient
import io.mivezo.app.R
import io.mivezo.app.crypto.assets.YourAssetsActivity
import io.mivezo.app.crypto.receive.ReceiveCryptoActivity
import io.mivezo.app.crypto.stake.StakeToEarnActivity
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

/** The wallet's jobs from the app's start, against the stand-in (run with -Dmivezo.server.url). */
@RunWith(RobolectricTestRunner::class)
class CryptoWalletJobsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The wallet screen as the app opens it (CryptoWalletActivity.launch), once its assets show. */
    private fun openWallet(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val wallet = Robolectric.buildActivity(CryptoWalletActivity::class.java, Intent(app, CryptoWalletActivity::class.java)).setup().get()
        WalletJobs.await { WalletJobs.texts(wallet).takeIf { "ADA" in it } }
        return wallet
    }

    /** Clicks [button] on [from] and builds the activity it starts, as the app starts it. */
    private fun <T : Activity> follow(from: Activity, button: View, type: Class<T>): T {
        button.performClick()
        val intent = WalletJobs.await { shadowOf(from).nextStartedActivity }
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun walletOverviewShowsTheBalanceWithItsFiatValueAndRegistersTheWallet() {
        val address = WalletJobs.login()
        WalletJobs.fund(address, 3_000_000)
        val wallet = openWallet()

        // 3 ADA at the stand-in's 0.35 USD.
        val texts = WalletJobs.await { WalletJobs.texts(wallet).takeIf { "3" in it } }
        assertEquals(listOf("1.05 USD", "1.05 USD"), texts.filter { "USD" in it })
        // The wallet was registered with the stand-in once the overview opened.
        WalletJobs.await { WalletJobs.chain(address)["registered"].toString().takeIf { it == "true" } }
    }

    @Test
    fun yourAssetsListsTheTokensWithTheirRegistryNamesAndTheNfts() {
        val address = WalletJobs.login()
        WalletJobs.fund(address, 2_000_000, """[
            {"unit":"${WalletJobs.STUB_COIN}","fingerprint":"asset1stubcoin","quantity":2500000},
            {"unit":"${WalletJobs.NUT}","fingerprint":"asset1nut","quantity":7},
            {"unit":"${WalletJobs.NFT}","fingerprint":"asset1art","quantity":1,
             "metadata":{"${WalletJobs.NFT.take(56)}":{"Art":{"name":"Sunrise","image":"ipfs://sunrise","description":"A stand-in NFT"}}}}]""")
        val wallet = openWallet()
        WalletJobs.awaitTexts(wallet) { "Sunrise" in it }

        val assets = follow(wallet, wallet.findViewById<View>(R.id.assetsContainer).findViewById(R.id.seeMoreCryptoButton), YourAssetsActivity::class.java)
        // The tokens with their registry names and tickers, in their decimals (StubCoin has 6).
        val texts = WalletJobs.awaitTexts(assets) { "NUT" in it && "STUB" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("StubCoin", "2.5", "Nut", "7")))
    }

    @Test
    fun receiveShowsTheBaseAddressAndItsQrCode() {
        val address = WalletJobs.login()
        val wallet = openWallet()

        val receive = follow(wallet, wallet.findViewById(R.id.receiveButtonContainer), ReceiveCryptoActivity::class.java)
        WalletJobs.await { receive.findViewById<TextView>(R.id.walletAddressTextView).text.toString().takeIf { it == address } }
        WalletJobs.await { receive.findViewById<ImageView>(R.id.qrAddress).drawable }
    }

    @Test
    fun stakeToEarnOpensAndThePoolsComeWithoutTheBannedOnes() {
        WalletJobs.login()
        val wallet = openWallet()

        val stake = follow(wallet, wallet.findViewById(R.id.stakeButtonContainer), StakeToEarnActivity::class.java)
        assertTrue(WalletJobs.texts(stake).toString(), "Stake to earn" in WalletJobs.texts(stake))
        val pools = GlobalContext.get().get<CardanoNetworkClient>()
        val listed = runBlocking { pools.dumpStakePools() }.orEmpty().filterNotNull()
        assertEquals(listOf("pool1stub0alpha", "pool1stub0beta"), listed.map { it.id })
        assertEquals(2L, pools.countStakePools())
        assertEquals("Beta Pool", runBlocking { pools.getStakePool("pool1stub0beta") }?.name)
    }
}
