/*
 * Starts the app's Koin graph before each test, with HexCipher as the key cipher, and stops it
 * after, so every test gets a fresh graph. The view model is taken from that graph right away,
 * with no account stored, and its paper wallet flow is collected to completion.
 */
package io.mivezo.presentation.profile

import android.app.Application
import app.core.KeyCipher
import app.core.UiState
import io.mivezo.common.app.di.KoinBootstrap
import io.mivezo.data.secure.HexCipher
import io.mivezo.presentation.profile.share.viewmodel.ShareProfileViewModel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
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

/** With no account kept on the device there is no paper wallet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareProfileViewModelTest {

    @Before
    fun startKoin() {
        // The app's modules, with a plain hex cipher for the stored keys: Robolectric has no AndroidKeyStore.
        KoinBootstrap.initAndroidKoin(RuntimeEnvironment.getApplication(), listOf(module {
            single<KeyCipher> { HexCipher }
        }))
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun noAccountGivesAnError() = runBlocking {
        // toList waits until the flow completes, so the error state must be what ends it.
        val states = GlobalContext.get().get<ShareProfileViewModel>().paperWalletQrContent.toList()

        // Loading comes first, then an action state instead of QR content.
        assertEquals(UiState.Loading, states[0])
        assertTrue(states[1] is UiState.ActionState)
    }
}
