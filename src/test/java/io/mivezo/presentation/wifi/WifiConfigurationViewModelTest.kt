/*
 * Builds the Wi-Fi configuration view model from hand-made fakes and checks which connection type
 * it reports when the repository calls the network limited. Each viewModel call makes a fresh
 * model whose bundle-credit use case emits the given list once and whose Wi-Fi state source emits
 * nothing. The credit list is therefore the only input that differs between the two assertions.
 * Each check waits on connectionType() for the first Success state and compares its data.
 */
package io.mivezo.presentation.wifi

import android.app.Application
import app.core.AndroidStringResolver
import app.core.BundleCredit
import app.core.ConnectionInfoUseCase
import app.core.NetworkAccessRepository
import app.core.NetworkConnectionResult
import app.core.ProfileRepository
import app.core.SignCertificateUseCase
import app.core.UiState
import app.core.WifiStateSource
import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.domain.mobile.model.BundleCreditUnitType
import io.mivezo.domain.network.model.NetworkType
import io.mivezo.presentation.wifi.model.ConnectionType
import io.mivezo.domain.profile.model.UserProfile
import io.mivezo.presentation.wifi.viewmodel.WifiConfigurationViewModel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Wi-Fi screen's connection type: a limited premium network is told apart by the user's data balance. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WifiConfigurationViewModelTest {

    /**
     * Always answers the same profile and drops whatever is saved, so a save by the model never
     * changes what later reads return.
     */
    private val profiles = object : ProfileRepository {
        override fun getProfile() = UserProfile("did:test:wifi-vm", emptyList())
        override fun save(profile: UserProfile) = Unit
    }

    private fun viewModel(
        repository: NetworkAccessRepository,
        credits: List<BundleCredit>,
    ): WifiConfigurationViewModel {
        // Emits the given credits once and then completes, so the model sees one fixed balance and
        // no later update to it.
        val bundleCredits = object : FlowUseCase<Unit, List<BundleCredit>>() {
            override fun createFlow(input: Unit) = flowOf(credits)
        }
        // An empty flow completes without a value, so the model never sees a change of Wi-Fi state
        // during the test.
        val states = object : WifiStateSource { override fun states() = emptyFlow<ConnectivityState>() }
        return WifiConfigurationViewModel(
            true, AndroidStringResolver(RuntimeEnvironment.getApplication()), profiles, repository,
            SignCertificateUseCase(repository), ConnectionInfoUseCase(repository), states, bundleCredits,
        )
    }

    @Test
    fun aLimitedPremiumNetworkCountsAsLimitedOnlyWithADataBalance() = runBlocking {
        val limited = object : NetworkAccessRepository {
            // Throws if a certificate is requested, so any path that signs a certificate while the
            // type is worked out fails the test.
            override suspend fun getClientSignedCertificate(csr: String) = error("not asked")
            override suspend fun getNetworkConnectionInfo() = NetworkConnectionResult.Success(NetworkType.LIMITED)
        }
        val credit = BundleCredit(0, "TZ", 0, 0, BundleCreditUnitType.BYTE, 100, 10, "R-1")
        // first suspends past Loading and any other non-Success states until a Success arrives. It
        // throws NoSuchElementException if the flow completes without one.
        suspend fun typeWith(credits: List<BundleCredit>) = (viewModel(limited, credits).connectionType()
            .first { it is UiState.Success } as UiState.Success).data

        // With one credit the model gives the data-balance variant of the limited premium type,
        // and with an empty list the no-balance variant. The same limited repository is used both
        // times.
        assertEquals(ConnectionType.DATA_BALANCE_LIMITED_PREMIUM_WM, typeWith(listOf(credit)))
        assertEquals(ConnectionType.NO_DATA_BALANCE_LIMITED_PREMIUM_WM, typeWith(emptyList()))
    }
}
