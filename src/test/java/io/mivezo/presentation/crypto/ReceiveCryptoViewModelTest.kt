package io.mivezo.presentation.crypto

import android.app.Application
import app.core.CardanoAddress
import app.core.TrackingSession
import app.core.UiState
import common.generateQRBitmap
import io.mivezo.domain.wallet.usecase.GetCardanoWalletBaseAddress
import io.mivezo.presentation.crypto.viewmodel.ReceiveCryptoViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The receive screen's address: loading first, then the stored base address or a failure. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceiveCryptoViewModelTest {

    // Only the stored base address is read from the wallet store on this path.
    private fun storeHolding(address: CardanoAddress?): TrackingSession =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackingSession::class.java)) { _, method, _ ->
            if (method.name == "getState") address else null
        } as TrackingSession

    @Test
    fun showsTheStoredBaseAddress() = runBlocking {
        // An enterprise (header 0x61) mainnet address
        val address = CardanoAddress(byteArrayOf(0x61) + ByteArray(28) { it.toByte() })
        val viewModel = ReceiveCryptoViewModel(GetCardanoWalletBaseAddress(storeHolding(address)))

        val states = viewModel.cardanoWalletAddress.toList()

        assertEquals(listOf(UiState.Loading, UiState.Success(address.bech32Address)), states)
        assertTrue(address.bech32Address.startsWith("addr1"))
        assertEquals(address, viewModel.addressState.value)
        // The screen shows the address as a QR code.
        assertNotNull(address.bech32Address.generateQRBitmap(256, 256))
    }

    @Test
    fun failsWithoutAStoredAddress() = runBlocking {
        val viewModel = ReceiveCryptoViewModel(GetCardanoWalletBaseAddress(storeHolding(null)))

        val states = viewModel.cardanoWalletAddress.toList()

        assertEquals(UiState.Loading, states[0])
        assertTrue(states[1] is UiState.Error)
        assertNull(viewModel.addressState.value)
    }
}
