/*
 * Drives the app's screens under Robolectric through the Onboarding helpers. One test creates a
 * self-custody wallet and checks its 24 words and its stored passphrase. The other wipes the
 * stored account and rebuilds it through the recovery screens from the same words and passphrase.
 * Both read the account through the AccountRepository3 held in Koin's global context, so a Koin
 * context is still running when each test ends, and tearDown stops it.
 */
package io.mivezo.app.ssa

import android.view.View
import app.core.AccountRepository3
import com.google.android.material.textfield.TextInputLayout
import io.mivezo.app.R
import io.mivezo.app.custody.CustodyServiceActivity
import io.mivezo.app.custody.Onboarding
import io.mivezo.app.custody.Onboarding.click
import io.mivezo.app.custody.Onboarding.screen
import io.mivezo.app.custody.Onboarding.shown
import io.mivezo.app.custody.Onboarding.type
import io.mivezo.app.ssa.recover.fragment.ExpertUserMnemonicRecoverFragment
import io.mivezo.crypto.bip39.Mnemonic
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import io.mivezo.app.home.FromStart.enter

/** Jobs 5 and 6: a self-custody wallet created from the intro, and recovered from its words and passphrase. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // Conscrypt and the app's certificate-transparency provider would defer to each other
class ExpertUserTest {

    private val passphrase = "Strong.Passphrase1"

    @After
    fun tearDown() {
        // Both tests take beans from Koin's GlobalContext, which outlives a test. Stopping it here
        // keeps one test's account and beans out of the next.
        stopKoin()
    }

    @Test
    fun createsA24WordWalletKeepingItsPassphrase() {
        Onboarding.start()
        val (words, _) = Onboarding.createSelfCustody(passphrase)

        // The phrase must be exactly 24 words, all drawn from the BIP39 word list.
        assertEquals(24, words.size)
        assertTrue(Mnemonic.wordList.containsAll(words))
        val accounts = GlobalContext.get().get<AccountRepository3>()
        // The passphrase typed at creation must come back unchanged from storage as characters. A
        // null at either step fails the comparison rather than throwing.
        assertEquals(passphrase, runBlocking { accounts.restoreAccountPassphrase() }?.requireValue()?.concatToString())
    }

    @Test
    fun theWordsAndPassphraseRecoverTheSameAccount() {
        Onboarding.start()
        val (words, _) = Onboarding.createSelfCustody(passphrase)
        val accounts = GlobalContext.get().get<AccountRepository3>()
        // Keeps the created account's public key bytes, because clearAccount on the next line
        // wipes storage and the recovered key is compared with them.
        val created = runBlocking { accounts.restoreAccountKeyPair()!! }.publicKey.bytes()
        runBlocking { accounts.clearAccount() }

        // Recovery starts from the custody login screen. Its self-sovereign button leads to
        // ExpertUserActivity, which asks for the passphrase before it shows the word fields.
        val login = Onboarding.launch(CustodyServiceActivity::class.java)
        login.screen.click(R.id.accessSelfSovereignAccountButton)
        val recover = Onboarding.next(login, ExpertUserActivity::class.java)
        recover.screen.type(R.id.passphraseInputEditText, passphrase)
        recover.screen.click(R.id.doneButton)
        val fields = recover.shown(ExpertUserMnemonicRecoverFragment::class.java).requireView().findViewById<android.view.ViewGroup>(R.id.wordsContainer)
        // The words container holds one TextInputLayout per word, in order, so word i goes into
        // child i.
        words.forEachIndexed { index, word -> (fields.getChildAt(index) as TextInputLayout).editText!!.enter(word) }
        recover.screen.click(R.id.confirmButton)

        Onboarding.home(recover)
        // An equal public key shows that the words and passphrase rederived the key pair created
        // above.
        assertTrue(created.contentEquals(runBlocking { accounts.restoreAccountKeyPair()!! }.publicKey.bytes()))
    }
}
