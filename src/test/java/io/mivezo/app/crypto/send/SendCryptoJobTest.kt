package io.mivezo.app.crypto.send

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.CreditsBottomSheet
import com.bloxbean.cardano.client.account.Account
import com.bloxbean.cardano.client.common.model.Networks
import com.google.android.material.textfield.TextInputLayout
import io.mivezo.app.R
import io.mivezo.app.crypto.WalletJobs
import io.mivezo.app.crypto.send.fragment.SendCryptoSuccessFragment
import io.mivezo.app.crypto.send.sheet.AddNftsBottomSheet
import io.mivezo.app.crypto.send.sheet.AddNoteBottomSheet
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import io.mivezo.app.home.FromStart.tap
import io.mivezo.app.home.FromStart.enter
import java.time.Duration

/**
 * Sending from the wallet's send button against the stand-in: the address, the asset, the amount,
 * an NFT and a note, the preview with its fee, signed by the wallet library (the libwmw stand-in) with the
 * account's key and submitted; the refused address and the balance that can't cover the fee.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SendCryptoJobTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private val recipient = Account(Networks.mainnet()).baseAddress()

    /** The send screen as the wallet's send button opens it, the address typed into it. */
    private fun send(address: String): SendCryptoActivity {
        val wallet = WalletJobs.openWallet()
        val send = WalletJobs.follow(wallet, wallet.findViewById(R.id.sendButtonContainer), SendCryptoActivity::class.java)
        send.findViewById<TextView>(R.id.addressEditText).enter(address)
        return send
    }

    /** Goes on from the address to the assets, picks ADA and types [ada] as its amount. */
    private fun SendCryptoActivity.amount(ada: String) {
        WalletJobs.await { findViewById<View>(R.id.nextButton).takeIf { it.isEnabled } }.tap()
        WalletJobs.await { findViewById<RecyclerView>(R.id.tokensRecyclerView)?.let { list -> (0 until list.childCount).map(list::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.cryptoTicker)?.text == "ADA" } } }.tap()
        WalletJobs.await { findViewById<View>(R.id.nextButton).takeIf { it.isEnabled } }.tap()
        WalletJobs.await { findViewById<RecyclerView>(R.id.tokensRecyclerView)?.getChildAt(0)?.findViewById<EditText>(R.id.amountEditText) }.enter(ada)
    }

    @Test
    fun adaAndAnNftAreSentWithTheAccountsSignatureAndTheBalanceShowsTheSpend() {
        val address = WalletJobs.login()
        WalletJobs.fund(address, 5_000_000, """[{"unit":"${WalletJobs.NFT}","fingerprint":"asset1art","quantity":1,
            "metadata":{"${WalletJobs.NFT.take(56)}":{"Art":{"name":"Sunrise","image":"ipfs://sunrise"}}}}]""")
        val send = send(recipient)

        send.amount("2")
        // The NFT added on the amount step (AddNftsBottomSheet).
        send.findViewById<View>(R.id.addNftsButton).tap()
        val nfts = WalletJobs.await { send.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<AddNftsBottomSheet>().firstOrNull()?.dialog }
        WalletJobs.await { nfts.findViewById<RecyclerView>(R.id.nftsRecycler)?.getChildAt(0)?.takeIf { it.findViewById<TextView>(R.id.nftTitle).text == "Sunrise" } }.tap()
        nfts.findViewById<View>(R.id.addButton).tap()
        WalletJobs.await { send.findViewById<RecyclerView>(R.id.nftsRecyclerView).getChildAt(0) }
        send.findViewById<View>(R.id.addNoteButton).tap()
        val note = WalletJobs.await { send.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<AddNoteBottomSheet>().firstOrNull() }
        val noteInput = WalletJobs.await { note.dialog?.findViewById<EditText>(R.id.noteInputEditText) }
        noteInput.enter("R")
        // The sheet stays open after the first letter for the rest of the note, which its add button saves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        noteInput.enter("Rent")
        note.requireDialog().findViewById<View>(R.id.addButton).tap()
        WalletJobs.awaitTexts(send) { "Rent" in it }
        // The preview's fee, then the summary, signed and submitted.
        WalletJobs.await { send.findViewById<TextView>(R.id.feesValueTextView).text.takeIf { "ADA" in it } }
        WalletJobs.await { send.findViewById<View>(R.id.nextButton).takeIf { it.isEnabled } }.tap()
        WalletJobs.await { send.findViewById<View>(R.id.confirmButton)?.takeIf { it.isEnabled } }.tap()

        WalletJobs.await { send.supportFragmentManager.fragments.firstOrNull { it is SendCryptoSuccessFragment && it.isResumed } }
        assertTrue(WalletJobs.texts(send).toString(), WalletJobs.texts(send).any { "2 ADA" in it })
        // The stand-in took the transaction only with a valid signature of the funded address's key.
        val received = WalletJobs.chain(recipient)["utxos"]!!.jsonArray.single().jsonObject["amount"]!!.jsonObject
        assertEquals(2_000_000L, received["lovelace"]!!.jsonPrimitive.long)
        assertEquals(WalletJobs.NFT, received["assets"]!!.jsonArray.single().jsonObject["policy"]!!.jsonPrimitive.content)
        val change = WalletJobs.chain(address)["utxos"]!!.jsonArray.sumOf { it.jsonObject["amount"]!!.jsonObject["lovelace"]!!.jsonPrimitive.long }
        assertTrue(change in 2_800_000L until 3_000_000L)
        // The wallet opened again shows what is left.
        val wallet = WalletJobs.openWallet()
        WalletJobs.awaitTexts(wallet) { texts -> texts.any { it.startsWith("2.8") } }
    }

    @Test
    fun anAddressThatIsNoCardanoAddressIsRefused() {
        WalletJobs.login()
        val send = send("addr1notanaddress")

        WalletJobs.await { send.findViewById<TextInputLayout>(R.id.addressInput).error?.takeIf { it.isNotBlank() } }
        assertFalse(send.findViewById<View>(R.id.nextButton).isEnabled)
    }

    @Test
    fun aBalanceThatCannotCoverTheFeeShowsTheInsufficientAdaSheet() {
        val address = WalletJobs.login()
        WalletJobs.fund(address, 3_000_000)
        val send = send(recipient)

        send.amount("2.9")

        WalletJobs.await { send.supportFragmentManager.fragments.filterIsInstance<CreditsBottomSheet>().firstOrNull()?.takeIf { it.isAdded } }
    }
}
