package io.mivezo.presentation.expert

import androidx.lifecycle.SavedStateHandle
import app.core.AccountRepository3
import app.core.DataBundleRepository
import app.core.DataBundlesService
import io.mivezo.data.mobile.remote.DataBundlesApi
import app.core.GetEnabledDataBundles
import app.core.KeyCipher
import app.core.LoadResult2
import io.mivezo.app.R
import io.mivezo.presentation.expert.register.passphrase.viewmodel.PassphraseViewModel
import kotlinx.coroutines.flow.first
import org.robolectric.RuntimeEnvironment
import app.core.toHex
import app.core.unhex
import app.core.ThrowableTransformer
import app.core.UiState
import io.mivezo.data.mobile.repository.DataBundlesRepository
import io.mivezo.domain.mobile.usecase.AssignFreeDataBundleUseCase
import io.mivezo.domain.mobile.usecase.BuyDataBundlesUseCase
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import app.core.WordPickerViewModel
import io.mivezo.crypto.bip39.Mnemonic
import io.mivezo.domain.did.model.AccountRegister
import io.mivezo.presentation.expert.register.mnemonic.viewmodel.ConfirmMnemonicViewModel
import io.mivezo.presentation.expert.register.mnemonic.viewmodel.MnemonicState
import io.mivezo.presentation.expert.register.viewmodel.ExpertUserRegisterViewModel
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
import org.robolectric.shadows.ShadowLooper

/** Creating a self-custody wallet as the app's Koin graph builds it. */
@RunWith(RobolectricTestRunner::class)
class ExpertUserRegisterTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    // The mobile modules are not in the build yet; their definitions of this use case are repeated here.
    private fun registerViewModel(): ExpertUserRegisterViewModel {
        loadKoinModules(module {
            // A plain hex cipher for the stored keys: Robolectric has no AndroidKeyStore.
            single<KeyCipher> {
                object : KeyCipher {
                    override fun encrypt(data: ByteArray) = data.toHex()
                    override fun decrypt(encrypted: String) = encrypted.unhex()
                }
            }
            factory<DataBundlesService> { DataBundlesApi(get()) }
            factory<DataBundleRepository> { DataBundlesRepository(get(), get()) }
            factory { AssignFreeDataBundleUseCase(BuyDataBundlesUseCase(get()), GetEnabledDataBundles(get(), get(), ThrowableTransformer { UiState.Error(it) }), get()) }
        })
        return GlobalContext.get().get { parametersOf(SavedStateHandle()) }
    }

    @Test
    fun createsA24WordMnemonicConfirmsItAndStoresThePassphraseWithTheAccount() = runBlocking {
        val register = registerViewModel()
        val words = GlobalContext.get().get<WordPickerViewModel> { parametersOf(register) }.pages
        assertEquals(24, words.size)
        assertTrue(Mnemonic.wordList.containsAll(words))

        val confirm = GlobalContext.get().get<ConfirmMnemonicViewModel> { parametersOf(SavedStateHandle(), register) }
        val page = confirm.wordsToConfirm.first()
        val right = confirm.pages.indexOf(words[page])
        val wrong = confirm.pages.indexOfFirst { it != words[page] }

        confirm.onWordConfirmed(page, wrong)
        assertEquals(MnemonicState.Reset, confirm.state.value)
        confirm.onWordConfirmed(page, right)
        assertEquals(MnemonicState.ValidWord(words[page], page, right), confirm.state.value)

        register.updateState(AccountRegister.copyWith(register.state.value, "Strong.Passphrase1".toCharArray(), null, 2))
        confirm.onValidated()
        val accounts = GlobalContext.get().get<AccountRepository3>()
        val deadline = System.currentTimeMillis() + 20_000
        while (!accounts.isAccountStored() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }

        assertEquals("Strong.Passphrase1", accounts.restoreAccountPassphrase()?.requireValue()?.concatToString())
    }

    @Test
    fun aWeakOrUnrepeatedPassphraseIsRefused() = runBlocking {
        val passphrase = GlobalContext.get().get<PassphraseViewModel> { parametersOf(registerViewModel()) }

        passphrase.passphraseFlow.value = "weakpassphrase".toCharArray()
        val weak = passphrase.passphraseState().first()
        passphrase.passphraseFlow.value = "Strong.Passphrase1".toCharArray()
        passphrase.repeatedPassphraseFlow.value = "Strong.Passphrase2".toCharArray()
        val unrepeated = passphrase.repeatPassphraseState().first()

        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.passphrase_invalid), (weak as LoadResult2.Failure).message)
        assertEquals(app.getString(R.string.passphrases_do_not_match), (unrepeated as LoadResult2.Failure).message)
    }
}
