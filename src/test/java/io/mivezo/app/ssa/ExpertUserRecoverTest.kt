/*
 * Builds the self-custody recovery view models from the app's Koin graph, with a fresh
 * SavedStateHandle, and checks two cases. The passphrase view model must refuse a passphrase with
 * no capital letter or symbol, returning the app's invalid-passphrase message, and must leave a
 * strong one pending. Recovering from QR text that is not a paper wallet must start with Loading
 * and end with an error. Koin is stopped after each test.
 */
package io.mivezo.app.ssa

import androidx.lifecycle.SavedStateHandle
import app.core.LoadResult2
import app.core.UiState
import io.mivezo.app.R
import io.mivezo.presentation.expert.recover.passphrase.viewmodel.ExpertUserPassphraseRecoverViewModel
import io.mivezo.presentation.expert.recover.viewmodel.ExpertUserRecoverViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The self-custody recovery as the app's Koin graph builds it. */
@RunWith(RobolectricTestRunner::class)
class ExpertUserRecoverTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Each call resolves the view model with a new SavedStateHandle as its parameter.
     */
    private fun recoverViewModel(): ExpertUserRecoverViewModel =
        GlobalContext.get().get { parametersOf(SavedStateHandle()) }

    @Test
    fun aPassphraseWithoutUpperCaseAndSymbolIsRefused() = runBlocking {
        // The passphrase view model is given a recover view model as its parameter.
        val passphraseViewModel = GlobalContext.get().get<ExpertUserPassphraseRecoverViewModel> { parametersOf(recoverViewModel()) }

        passphraseViewModel.passphrase.value = "weakpassphrase".toCharArray()
        // first() takes the state the flow holds for the passphrase just set.
        val refused = passphraseViewModel.passphraseState.first()
        passphraseViewModel.passphrase.value = "Strong.Passphrase1".toCharArray()
        val accepted = passphraseViewModel.passphraseState.first()

        val message = RuntimeEnvironment.getApplication().getString(R.string.error_passphrase_not_valid)
        // The cast fails the test if the weak passphrase is not a Failure; its message must be the
        // app's invalid-passphrase string.
        assertEquals(message, (refused as LoadResult2.Failure).message)
        // Pending means a strong passphrase is not refused.
        assertEquals(LoadResult2.Pending, accepted)
    }

    @Test
    fun aQrCodeThatIsNoPaperWalletEndsInAnError() = runBlocking {
        // toList collects every state until the flow completes, so the flow must end for the test
        // to finish.
        val states = recoverViewModel().recoverFromQr("not a paper wallet").toList()

        assertEquals(UiState.Loading, states.first())
        assertTrue(states.last() is UiState.Error)
    }
}
