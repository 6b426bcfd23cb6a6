package io.mivezo.presentation.crypto

import android.app.Application
import android.os.Looper
import app.core.AccountRepository3
import app.core.AddressDiscoveryService
import app.core.Asset2
import app.core.CardanoAddress
import app.core.CardanoWallet
import app.core.DeviceRepository
import app.core.FeatureStore
import app.core.GravityWalletService
import app.core.KeyPaths
import app.core.StringResolver
import app.core.TrackingSession
import app.core.TransactionEntry
import app.core.UiState
import app.core.UseCaseOutcome
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.mivezo.data.di.createHttpClient
import io.mivezo.data.remote.ServerUrlOverride
import io.mivezo.data.wallet.gravity.remote.WalletGravityApi
import io.mivezo.data.wallet.gravity.repository.WalletGravityRepository
import io.mivezo.domain.account.model.AccountType
import io.mivezo.domain.account.usecase.LogoutUseCase
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.wallet.gravity.usecase.RegisterCardanoAccountAddressUseCase
import io.mivezo.domain.wallet.usecase.GetCardanoAccountAssetsFlowUseCase
import io.mivezo.domain.wallet.usecase.GetCardanoWalletAccountUseCase
import io.mivezo.presentation.crypto.viewmodel.CryptoWalletViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Wallet overview (job 1) against the stand-in (run with -Dmivezo.server.url). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CryptoWalletViewModelTest {

    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val client = createHttpClient(false, OkHttp, null) {
        @Suppress("UNCHECKED_CAST")
        (this as HttpClientConfig<OkHttpConfig>).engine { addInterceptor(ServerUrlOverride) }
    }

    // A mainnet base address (header 0x01), as the production environment uses.
    private val address = CardanoAddress(ByteArray(57) { (it * 7).toByte() }.also { it[0] = 0x01 })

    /** The account's chain: 3 ADA and 1.5 WMT (minor units), as the repository reports them. */
    private val chain = object : AddressDiscoveryService by fake() {
        override fun getAccountAssetsFlow(addresses: List<CardanoAddress>, refresh: Boolean): Flow<List<TransactionEntry>> =
            flowOf(listOf(TransactionEntry("3000000", Asset2.AdaAsset.INSTANCE), TransactionEntry("1500000", Asset2.MiveZoToken.INSTANCE)))
    }

    @Test
    fun overviewShowsBalancesWithTheirFiatValueAndRegistersTheWallet() = runBlocking {
        assumeTrue(ServerUrlOverride.baseUrl != null)
        val gravity = WalletGravityRepository(WalletGravityApi(client))
        var sessionCleared = false
        // The account was set up for tracking earlier: its settings are stored, on this network.
        val settings = UseCaseOutcome(CardanoWallet(), CardanoWallet(), address, KeyPaths.forIndex(0))
        val session = fake<TrackingSession> {
            when (it) {
                "clear" -> { sessionCleared = true; null }
                "isTracking" -> false
                "loadSettings" -> settings
                "checkPermission" -> true
                else -> null
            }
        }
        val account = GetCardanoWalletAccountUseCase(fake(), fake(), session)
        val discovery = object : UseCase<Boolean, List<CardanoAddress>>() {
            override suspend fun execute(input: Boolean) = listOf(address)
        }
        val accounts = fake<AccountRepository3> { if (it == "getAccountType") AccountType.SELF_SOVEREIGN else null }
        val viewModel = CryptoWalletViewModel(
            GetCardanoAccountAssetsFlowUseCase(discovery, chain),
            fake<DeviceRepository> { if (it == "isCryptoHidden") false else null },
            fake<StringResolver> { "" },
            RegisterCardanoAccountAddressUseCase(session, gravity, account),
            GravityWalletService(gravity),
            accounts,
            LogoutUseCase(accounts, fake(), session, fake(), fake(), fake(), fake(), fake(), fake(), chain, fake(), FeatureStore),
        )
        val states = mutableListOf<UiState<Any?>>()
        val job = launch(start = CoroutineStart.UNDISPATCHED) { viewModel.assetsRequest.collect { states += it } }
        val assets = withTimeout(10_000) { viewModel.assetsState.filterNotNull().first() }
        job.cancel()

        // WMT leads, then ADA; each with its value at the stand-in's rate (ADA 0.35, WMT 0.05 USD).
        assertEquals(listOf("WMT", "ADA"), assets.map { it.ticker })
        assertEquals(0.075, assets[0].amountInFiat!!, 1e-9)
        assertEquals(1.05, assets[1].amountInFiat!!, 1e-9)
        assertTrue(states.first() is UiState.Loading)
        // The wallet was registered on the stand-in, so the tracking session was cleared; a second
        // registration of the same address counts as done (duplicate-wallet).
        // The registration runs on the view model's (main) scope: let the main looper run it.
        withTimeout(10_000) { while (!sessionCleared) { shadowOf(Looper.getMainLooper()).idle(); kotlinx.coroutines.delay(20) } }
        sessionCleared = false
        RegisterCardanoAccountAddressUseCase(session, gravity, account)(Unit).getOrThrow()
        assertTrue(sessionCleared)
    }
}
