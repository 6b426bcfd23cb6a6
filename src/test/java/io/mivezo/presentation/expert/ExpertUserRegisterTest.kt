/*
 * Resolves the register and passphrase view models from the global Koin context;
 * GlobalContext.get() only works once the application has started Koin, and the test stops it
 * afterwards. The passphrase view model takes the register one as its parameter. The test writes
 * into its mutable passphrase flows and reads the first state of each validation flow.
 */
package io.mivezo.presentation.expert

import androidx.lifecycle.SavedStateHandle
import app.core.LoadResult2
import io.mivezo.app.R
import io.mivezo.presentation.expert.register.passphrase.viewmodel.PassphraseViewModel
import io.mivezo.presentation.expert.register.viewmodel.ExpertUserRegisterViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The self-custody passphrase rules, as the app's Koin graph builds the view model. */
@RunWith(RobolectricTestRunner::class)
class ExpertUserRegisterTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aWeakOrUnrepeatedPassphraseIsRefused() = runBlocking {
        val register = GlobalContext.get().get<ExpertUserRegisterViewModel> { parametersOf(SavedStateHandle()) }
        val passphrase = GlobalContext.get().get<PassphraseViewModel> { parametersOf(register) }

        // Each value is a CharArray written straight into the view model's flow, and first() takes
        // only the first state emitted after the write.
        passphrase.passphraseFlow.value = "weakpassphrase".toCharArray()
        val weak = passphrase.passphraseState().first()
        // This passphrase differs from its repeat only in the last character, so the repeat check
        // is the one expected to fail.
        passphrase.passphraseFlow.value = "Strong.Passphrase1".toCharArray()
        passphrase.repeatedPassphraseFlow.value = "Strong.Passphrase2".toCharArray()
        val unrepeated = passphrase.repeatPassphraseState().first()

        val app = RuntimeEnvironment.getApplication()
        // Messages are compared with the app's own string resources, so the test follows any
        // change of wording there.
        assertEquals(app.getString(R.string.passphrase_invalid), (weak as LoadResult2.Failure).message)
        assertEquals(app.getString(R.string.passphrases_do_not_match), (unrepeated as LoadResult2.Failure).message)
    }
}
