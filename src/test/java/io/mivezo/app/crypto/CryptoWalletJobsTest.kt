/*
 * Drives the wallet screens from login onward through WalletJobs. Each test logs in, which gives
 * the wallet's address. It may then fund that address with lovelace and an asset JSON array, and
 * opens the wallet overview. Next it follows a button into a screen and polls with await or
 * awaitTexts until the expected content appears. Koin's global context is stopped after each test,
 * so every test starts from a fresh one.
 */
package io.mivezo.app.crypto

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.CardanoNetworkClient
import io.mivezo.app.R
import io.mivezo.app.crypto.assets.YourAssetsActivity
import io.mivezo.app.crypto.history.CryptoWalletHistoryActivity
import io.mivezo.app.crypto.nft.NftActivity
import androidx.recyclerview.widget.RecyclerView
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
        // Clears the global Koin context, so the next test's setup does not find the previous
        // test's context still started.
        stopKoin()
    }

    private fun openWallet() = WalletJobs.openWallet()

    private fun <T : Activity> follow(from: Activity, button: View, type: Class<T>): T = WalletJobs.follow(from, button, type)

    @Test
    fun walletOverviewShowsTheBalanceWithItsFiatValueAndRegistersTheWallet() {
        val address = WalletJobs.login()
        // 3,000,000 lovelace is 3 ADA, at one million lovelace per ADA.
        WalletJobs.fund(address, 3_000_000)
        val wallet = openWallet()

        // 3 ADA at the stand-in's 0.35 USD.
        val texts = WalletJobs.await { WalletJobs.texts(wallet).takeIf { "3" in it } }
        // 3 × 0.35 = 1.05. Only texts containing USD are kept, and the overview shows the value
        // twice.
        assertEquals(listOf("1.05 USD", "1.05 USD"), texts.filter { "USD" in it })
        // The wallet was registered with the stand-in once the overview opened.
        WalletJobs.await { WalletJobs.chain(address)["registered"].toString().takeIf { it == "true" } }
    }

    @Test
    fun yourAssetsListsTheTokensWithTheirRegistryNamesAndTheNfts() {
        val address = WalletJobs.login()
        // The NFT's metadata is keyed by its policy id, the first 56 hex characters of its unit.
        WalletJobs.fund(address, 2_000_000, """[
            {"unit":"${WalletJobs.STUB_COIN}","fingerprint":"asset1stubcoin","quantity":2500000},
            {"unit":"${WalletJobs.NUT}","fingerprint":"asset1nut","quantity":7},
            {"unit":"${WalletJobs.NFT}","fingerprint":"asset1art","quantity":1,
             "metadata":{"${WalletJobs.NFT.take(56)}":{"Art":{"name":"Sunrise","image":"ipfs://sunrise","description":"A stand-in NFT"}}}}]""")
        val wallet = openWallet()
        // Waiting for the NFT's name means the assets have loaded before the assets screen is
        // opened.
        WalletJobs.awaitTexts(wallet) { "Sunrise" in it }

        val assets = follow(wallet, wallet.findViewById<View>(R.id.assetsContainer).findViewById(R.id.seeMoreCryptoButton), YourAssetsActivity::class.java)
        // The tokens with their registry names and tickers, in their decimals (StubCoin has 6).
        val texts = WalletJobs.awaitTexts(assets) { "NUT" in it && "STUB" in it }
        // 2,500,000 units at 6 decimals is 2.5. Nut's 7 is expected unchanged.
        assertTrue(texts.toString(), texts.containsAll(listOf("StubCoin", "2.5", "Nut", "7")))
    }

    @Test
    fun receiveShowsTheBaseAddressAndItsQrCode() {
        val address = WalletJobs.login()
        val wallet = openWallet()

        val receive = follow(wallet, wallet.findViewById(R.id.receiveButtonContainer), ReceiveCryptoActivity::class.java)
        // The block yields null until the shown address equals the login's, and await keeps
        // polling until then.
        WalletJobs.await { receive.findViewById<TextView>(R.id.walletAddressTextView).text.toString().takeIf { it == address } }
        // Only checks that a QR drawable was set, not what it encodes.
        WalletJobs.await { receive.findViewById<ImageView>(R.id.qrAddress).drawable }
    }

    @Test
    fun stakeToEarnOpensAndThePoolsComeWithoutTheBannedOnes() {
        WalletJobs.login()
        val wallet = openWallet()

        val stake = follow(wallet, wallet.findViewById(R.id.stakeButtonContainer), StakeToEarnActivity::class.java)
        assertTrue(WalletJobs.texts(stake).toString(), "Stake to earn" in WalletJobs.texts(stake))
        // The client comes from Koin's global context, the one the app itself uses.
        val pools = GlobalContext.get().get<CardanoNetworkClient>()
        // A null list becomes empty and null entries are dropped before the ids are compared.
        val listed = runBlocking { pools.dumpStakePools() }.orEmpty().filterNotNull()
        assertEquals(listOf("pool1stub0alpha", "pool1stub0beta"), listed.map { it.id })
        // The count must agree with the two pools listed above.
        assertEquals(2L, pools.countStakePools())
        assertEquals("Beta Pool", runBlocking { pools.getStakePool("pool1stub0beta") }?.name)
    }

    @Test
    fun historyListsTheAddressesTransactionsByDayTenAPage() {
        val address = WalletJobs.login()
        // Eleven transactions: 1.5 ADA, then 2 to 11 ADA.
        WalletJobs.fund(address, 1_500_000)
        (2..11).forEach { WalletJobs.fund(address, it * 1_000_000L) }
        val wallet = openWallet()

        val history = follow(wallet, wallet.findViewById<View>(R.id.transactionsContent).findViewById(R.id.seeMoreCryptoButton), CryptoWalletHistoryActivity::class.java)
        val texts = WalletJobs.awaitTexts(history) { "+ 10 ADA" in it }
        // Newest first, from the faucet's address.
        assertTrue(texts.toString(), texts.containsAll(listOf("Received ADA", "addr1vyqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqkdl5mw", "+ 11 ADA")))
        // The 11 ADA transaction was funded last, so newest-first order puts it before 10 ADA.
        assertTrue(texts.toString(), texts.indexOf("+ 11 ADA") < texts.indexOf("+ 10 ADA"))
        // The first page holds ten under their day, today's date heading them; scrolled to its end, the next page comes.
        val today = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(java.util.Date())
        // indexOf returns -1 if the date is missing, which fails the range check, so the heading
        // must exist and come before the newest row.
        assertTrue(texts.toString(), texts.indexOf(today) in 0 until texts.indexOf("+ 11 ADA"))
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)
        // 11 rows: one date heading plus the first page's ten transactions.
        assertEquals(11, list.adapter!!.itemCount)
        list.smoothScrollToPosition(10)
        // Scrolling to the last row loads the next page. 12 is the eleventh transaction, the 1.5
        // ADA one, with no new heading.
        WalletJobs.await { list.adapter!!.itemCount.takeIf { it == 12 } }
        list.smoothScrollToPosition(11)
        // The oldest transaction, 1.5 ADA, ends the list.
        WalletJobs.awaitTexts(history) { it.last() == "+ 1.5 ADA" }
    }

    @Test
    fun theNftsSeeMoreListsTheNftsAndOneOpensWithItsMintMetadata() {
        val address = WalletJobs.login()
        val policy = WalletJobs.NFT.take(56)
        // Three NFTs of one policy (the wallet's row offers "see more" beyond two), CIP-25 metadata at their mint.
        val nfts = listOf("Sunrise", "Sunset", "Noon").joinToString(",") { name ->
            val hex = name.toByteArray().joinToString("") { "%02x".format(it) }
            """{"unit":"$policy$hex","fingerprint":"asset1${name.lowercase()}","quantity":1,
                "metadata":{"$policy":{"$name":{"name":"$name","image":"ipfs://$name","mediaType":"image/png","description":"The $name picture"}}}}"""
        }
        WalletJobs.fund(address, 2_000_000, "[$nfts]")
        val wallet = openWallet()
        WalletJobs.awaitTexts(wallet) { "Sunrise" in it }

        // await returns the see-more button only once it is shown, and that button is the one
        // followed.
        val yourNfts = follow(wallet, WalletJobs.await { wallet.findViewById<View>(R.id.seeMoreNftButton).takeIf { it.isShown } }, YourAssetsActivity::class.java)
        WalletJobs.awaitTexts(yourNfts) { it.containsAll(listOf("Sunrise", "Sunset", "Noon")) }
        val list = yourNfts.findViewById<RecyclerView>(R.id.nftRecyclerView)
        // Searches only the rows currently attached to the list; first throws if no attached row
        // is titled Sunset.
        val sunset = (0 until list.childCount).map(list::getChildAt).first { it.findViewById<TextView>(R.id.title).text == "Sunset" }
        val nft = follow(yourNfts, sunset, NftActivity::class.java)
        val texts = WalletJobs.awaitTexts(nft) { "The Sunset picture" in it }
        // Minted today (the day of the stand-in's mint slot), its image stored as the metadata's media type says.
        val today = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(java.util.Date())
        // "1" is the NFT's quantity.
        assertTrue(texts.toString(), texts.containsAll(listOf("Sunset", "1", today, "image/png", "asset1sunset", policy)))
    }
}
