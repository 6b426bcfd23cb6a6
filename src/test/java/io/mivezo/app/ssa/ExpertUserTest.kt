package io.mivezo.app.ssa

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.AccountRepository3
import app.core.CreateAccountBottomSheet
import com.google.android.material.textfield.TextInputLayout
import io.mivezo.app.R
import io.mivezo.app.custody.CustodyServiceActivity
import io.mivezo.app.custody.Onboarding
import io.mivezo.app.custody.Onboarding.click
import io.mivezo.app.custody.Onboarding.screen
import io.mivezo.app.custody.Onboarding.shown
import io.mivezo.app.custody.Onboarding.type
import io.mivezo.app.custody.name.fragment.FullNameFragment
import io.mivezo.app.intro.IntroActivity
import io.mivezo.app.ssa.recover.fragment.ExpertUserMnemonicRecoverFragment
import io.mivezo.app.ssa.register.mnemonic.fragment.ConfirmMnemonicCodeFragment
import io.mivezo.app.ssa.register.mnemonic.fragment.ViewMnemonicCodeFragment
import io.mivezo.app.ssa.register.passphrase.fragment.PassphraseFragment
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

/** Jobs 5 and 6: a self-custody wallet created from the intro, and recovered from its words and passphrase. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // Conscrypt and the app's certificate-transparency provider would defer to each other
class ExpertUserTest {

    private val passphrase = "Strong.Passphrase1"

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun RecyclerView.clickWord(index: Int) {
        scrollToPosition(index)
        Onboarding.idleUntil("word $index shown") { findViewHolderForAdapterPosition(index) != null }
        findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.container).performClick()
    }

    /** Creates the wallet on the app's screens; returns its words and the intent that opens home. */
    private fun create(): Pair<List<String>, Intent> {
        val intro = Onboarding.launch(IntroActivity::class.java)
        intro.screen.click(R.id.createAccountButton)
        intro.shown(CreateAccountBottomSheet::class.java).screen.click(R.id.createSelfSovereignAccountButton)
        val expert = Onboarding.next(intro, ExpertUserActivity::class.java)
        with(expert.shown(FullNameFragment::class.java).requireView()) {
            type(R.id.firstNameEditText, "Asha")
            type(R.id.lastNameEditText, "Mrema")
            click(R.id.nextButton)
        }
        with(expert.shown(PassphraseFragment::class.java).requireView()) {
            type(R.id.passphraseInputEditText, passphrase)
            Onboarding.idleUntil("the repeated passphrase enabled") { findViewById<View>(R.id.confirmInputEditText).isEnabled }
            type(R.id.confirmInputEditText, passphrase)
            click(R.id.createSelfSovereignAccountButton)
        }
        val view = expert.shown(ViewMnemonicCodeFragment::class.java)
        val words = view.viewModel.pages
        view.requireView().click(R.id.confirmButton)
        val confirm = expert.shown(ConfirmMnemonicCodeFragment::class.java)
        val shuffled = confirm.viewModel.pages
        for (page in confirm.viewModel.wordsToConfirm) {
            confirm.binding.recyclerView.clickWord(shuffled.indexOf(words[page]))
        }
        confirm.requireView().click(R.id.confirmButton)
        return words to Onboarding.home(expert)
    }

    @Test
    fun createsA24WordWalletKeepingItsPassphrase() {
        Onboarding.start()
        val (words, _) = create()

        assertEquals(24, words.size)
        assertTrue(Mnemonic.wordList.containsAll(words))
        val accounts = GlobalContext.get().get<AccountRepository3>()
        assertEquals(passphrase, runBlocking { accounts.restoreAccountPassphrase() }?.requireValue()?.concatToString())
    }

    @Test
    fun theWordsAndPassphraseRecoverTheSameAccount() {
        Onboarding.start()
        val (words, _) = create()
        val accounts = GlobalContext.get().get<AccountRepository3>()
        val created = runBlocking { accounts.restoreAccountKeyPair()!! }.publicKey.bytes()
        runBlocking { accounts.clearAccount() }

        val login = Onboarding.launch(CustodyServiceActivity::class.java)
        login.screen.click(R.id.accessSelfSovereignAccountButton)
        val recover = Onboarding.next(login, ExpertUserActivity::class.java)
        recover.screen.type(R.id.passphraseInputEditText, passphrase)
        recover.screen.click(R.id.doneButton)
        val fields = recover.shown(ExpertUserMnemonicRecoverFragment::class.java).requireView().findViewById<android.view.ViewGroup>(R.id.wordsContainer)
        words.forEachIndexed { index, word -> (fields.getChildAt(index) as TextInputLayout).editText!!.setText(word) }
        recover.screen.click(R.id.confirmButton)

        Onboarding.home(recover)
        assertTrue(created.contentEquals(runBlocking { accounts.restoreAccountKeyPair()!! }.publicKey.bytes()))
    }
}
