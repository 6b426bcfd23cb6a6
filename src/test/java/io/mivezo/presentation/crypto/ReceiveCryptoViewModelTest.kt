package io.mivezo.presentation.crypto

import android.app.Application
import app.core.CardanoAddress
import app.core.TrackingSession
import app.core.UiState
import common.generateQRBitmap
import io.mivezo.domain.wallet.usecase.GetCardanoWalletBaseAddress
import io.mivezo.presentation.crypto.viewmodel.ReceiveCryptoViewModel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Receive (job 4): the account's base address and its QR code; no stored address is an error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceiveCryptoViewModelTest {

    private fun viewModel(stored: CardanoAddress?) = ReceiveCryptoViewModel(GetCardanoWalletBaseAddress(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackingSession::class.java)) { _, method, _ ->
            if (method.name == "getState") stored else null
        } as TrackingSession,
    ))

    @Test
    fun showsTheBaseAddressAndItsQrCode() = runBlocking {
        val address = CardanoAddress(ByteArray(57) { (it * 3).toByte() }.also { it[0] = 0x01 })
        val model = viewModel(address)
        val states = model.cardanoWalletAddress.toList()
        assertTrue(states.first() is UiState.Loading)
        val shown = (states.last() as UiState.Success).data
        assertEquals(address.bech32Address, shown)
        assertEquals(address, model.addressState.value)
        assertNotNull(shown.generateQRBitmap(256, 256))
    }

    @Test
    fun noStoredAddressIsAnError() = runBlocking {
        assertTrue(viewModel(null).cardanoWalletAddress.toList().last() is UiState.Error)
    }
}
