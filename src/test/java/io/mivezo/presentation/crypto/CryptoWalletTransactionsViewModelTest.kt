package io.mivezo.presentation.crypto

import android.app.Application
import android.os.Looper
import app.core.AccountRepository3
import app.core.AddressDiscoveryService
import app.core.Asset2
import app.core.CardanoAddress
import app.core.PaginatedResult
import app.core.StringResolver
import app.core.TrackingSession
import app.core.TransactionAmount
import app.core.WalletFactory
import core.WalletTransaction
import io.mivezo.domain.wallet.transactions.model.TransactionType
import io.mivezo.domain.wallet.usecase.DiscoverCardanoAccountAddressesUseCase
import io.mivezo.domain.wallet.usecase.GetCardanoWalletAccountUseCase
import io.mivezo.domain.wallet.vidar.usecase.GetAccountTransactionsUseCase
import io.mivezo.presentation.crypto.viewmodel.CryptoWalletTransactionsViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.time.Instant

/** History (job 3): the address's transactions, page after page, merged into one list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CryptoWalletTransactionsViewModelTest {

    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val address = CardanoAddress(ByteArray(57).also { it[0] = 0x01 })

    private fun transaction(id: String) =
        WalletTransaction(id, TransactionType.Received, listOf(TransactionAmount("1000000", Asset2.AdaAsset.INSTANCE)), "170000", emptyList(), emptyList(), 1_700_000_000)

    /** Two pages: t1, t2 and then t3. */
    private val chain = object : AddressDiscoveryService by fake() {
        override suspend fun getAccountTransactions(addresses: List<CardanoAddress>, page: Int) =
            PaginatedResult<List<WalletTransaction>>(page, if (page == 0) arrayListOf(transaction("t1"), transaction("t2")) else arrayListOf(transaction("t3")), page == 0)
    }

    @Test
    fun loadsTheFirstPageThenMergesTheNext() = runBlocking {
        // The addresses were discovered just now, so only the stored base address is used.
        val session = fake<TrackingSession> {
            when (it) {
                "finish" -> emptyList<CardanoAddress>()
                "getState" -> address
                "getElapsedMillis" -> Instant.now().epochSecond
                else -> null
            }
        }
        val discovery = DiscoverCardanoAccountAddressesUseCase(GetCardanoWalletAccountUseCase(fake<WalletFactory>(), fake<AccountRepository3>(), session), fake(), session, chain)
        val viewModel = CryptoWalletTransactionsViewModel(fake<StringResolver> { "" }, GetAccountTransactionsUseCase(chain, discovery))
        var shown: PaginatedResult<List<WalletTransaction>>? = null
        val states = launch(start = CoroutineStart.UNDISPATCHED) { viewModel.transactionsState.collect {} }
        val pages = launch(start = CoroutineStart.UNDISPATCHED) { viewModel.paginatedResult().collect { shown = it } }
        suspend fun until(check: () -> Boolean) = withTimeout(10_000) { while (!check()) { shadowOf(Looper.getMainLooper()).idle(); delay(20) } }

        until { shown?.result?.size == 2 }
        viewModel.loadNextPage()
        until { shown?.result?.size == 3 }
        states.cancel(); pages.cancel()

        assertEquals(listOf("t1", "t2", "t3"), shown!!.result.map { it.id })
        assertFalse(shown!!.hasMore)
    }
}
