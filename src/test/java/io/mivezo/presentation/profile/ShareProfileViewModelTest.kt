package io.mivezo.presentation.profile

import android.app.Application
import app.core.AccountCredentials
import app.core.AccountRepository3
import app.core.KeyCipher
import app.core.KeyPair
import app.core.PrivateKey
import app.core.PublicKey
import app.core.UiState
import app.core.toHex
import app.core.unhex
import io.mivezo.common.app.di.KoinBootstrap
import io.mivezo.crypto.encoding.MultiBase
import io.mivezo.presentation.profile.share.viewmodel.ShareProfileViewModel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The paper wallet comes from the account kept on the device; with no account there is none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareProfileViewModelTest {

    @Before
    fun startKoin() {
        // The app's modules, with a plain hex cipher for the stored keys: Robolectric has no AndroidKeyStore.
        KoinBootstrap.initAndroidKoin(RuntimeEnvironment.getApplication(), listOf(module {
            single<KeyCipher> {
                object : KeyCipher {
                    override fun encrypt(data: ByteArray) = data.toHex()
                    override fun decrypt(encrypted: String) = encrypted.unhex()
                }
            }
        }))
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun paperWalletHoldsTheStoredAccount() = runBlocking {
        val koin = GlobalContext.get()
        koin.get<AccountRepository3>().storeAccount(
            AccountCredentials.SelfSovereign(
                KeyPair(PublicKey(ByteArray(32) { 1 }), PrivateKey(ByteArray(64) { 2 })),
                "abandon ability able".toCharArray(),
                "a long enough passphrase".toCharArray(),
            ),
        )

        val states = koin.get<ShareProfileViewModel>().paperWalletQrContent.toList()

        val wallet = Json.parseToJsonElement((states[1] as UiState.Success<*>).data as String).jsonObject
        assertEquals("abandon ability able", String(MultiBase.decode(wallet.getValue("mnemonicCode").jsonPrimitive.content)))
        assertEquals("a long enough passphrase", String(MultiBase.decode(wallet.getValue("passphrase").jsonPrimitive.content)))
    }

    @Test
    fun noAccountGivesAnError() = runBlocking {
        val states = GlobalContext.get().get<ShareProfileViewModel>().paperWalletQrContent.toList()

        assertEquals(UiState.Loading, states[0])
        assertTrue(states[1] is UiState.ActionState)
    }
}
