package io.mivezo.presentation.wifi

import android.app.Application
import app.core.AndroidStringResolver
import app.core.BreathNodeProvider
import app.core.BundleCredit
import app.core.ConnectionInfoUseCase
import app.core.NetworkAccessRepository
import app.core.NetworkConnectionResult
import app.core.ProfileRepository
import app.core.SignCertificateUseCase
import app.core.UiState
import app.core.WifiStateSource
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import io.mivezo.data.network.remote.NetworkApi
import io.mivezo.data.network.repository.NetworkRepository
import io.mivezo.data.remote.ServerUrlOverride
import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.domain.mobile.model.BundleCreditUnitType
import io.mivezo.domain.network.model.NetworkType
import io.mivezo.presentation.wifi.model.ConnectionType
import io.mivezo.domain.profile.model.UserProfile
import io.mivezo.presentation.wifi.viewmodel.WifiConfigurationViewModel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder
import org.bouncycastle.util.io.pem.PemObject
import org.bouncycastle.util.io.pem.PemWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.StringWriter
import java.lang.reflect.Proxy
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/** The Wi-Fi client certificate: the view model has the user's CSR signed by the stand-in (run with -Dmivezo.server.url). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WifiConfigurationViewModelTest {

    private val client = HttpClient(OkHttp) {
        engine { addInterceptor(ServerUrlOverride) }
        expectSuccess = true
        defaultRequest { contentType(ContentType.Application.Json) }
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; explicitNulls = false }) }
    }
    private val profiles = object : ProfileRepository {
        override fun getProfile() = UserProfile("did:test:wifi-vm", emptyList())
        override fun save(profile: UserProfile) = Unit
    }
    private val breathNode = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BreathNodeProvider::class.java)) { _, _, _ -> null } as BreathNodeProvider
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    private fun viewModel(
        repository: NetworkAccessRepository = NetworkRepository(NetworkApi(client), profiles, breathNode),
        credits: List<BundleCredit> = emptyList(),
    ): WifiConfigurationViewModel {
        val bundleCredits = object : FlowUseCase<Unit, List<BundleCredit>>() {
            override fun createFlow(input: Unit) = flowOf(credits)
        }
        val states = object : WifiStateSource { override fun states() = emptyFlow<ConnectivityState>() }
        return WifiConfigurationViewModel(
            true, AndroidStringResolver(RuntimeEnvironment.getApplication()), profiles, repository,
            SignCertificateUseCase(repository), ConnectionInfoUseCase(repository), states, bundleCredits,
        )
    }

    private fun csr(did: String, signer: PrivateKey) = JcaPKCS10CertificationRequestBuilder(X500Name("CN=$did"), keys.public)
        .build(JcaContentSignerBuilder("SHA256withRSA").build(signer)).encoded
        .let { der -> StringWriter().also { w -> PemWriter(w).use { it.writeObject(PemObject("CERTIFICATE REQUEST", der)) } }.toString() }

    @Test
    fun theUsersCsrComesBackAsItsCertificate() = runBlocking {
        assumeTrue(ServerUrlOverride.baseUrl != null)
        val viewModel = viewModel()
        val did = viewModel.userDid.first()

        val states = viewModel.onCertificateSigningRequestGenerated(csr(did, keys.private)).toList()

        assertEquals(UiState.Loading, states.first())
        val pem = (states.last() as UiState.Success).data
        val certificate = CertificateFactory.getInstance("X.509").generateCertificate(pem.byteInputStream()) as X509Certificate
        assertEquals(keys.public, certificate.publicKey)
        assertEquals("CN=did:test:wifi-vm", certificate.subjectX500Principal.name)
    }

    @Test
    fun aCsrNotSignedByItsKeyEndsInAnError() = runBlocking {
        assumeTrue(ServerUrlOverride.baseUrl != null)
        val other = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

        val states = viewModel().onCertificateSigningRequestGenerated(csr("did:test:wifi-vm", other.private)).toList()

        assertEquals(2, states.size)
        assertTrue(states.last() is UiState.ActionState)
    }

    @Test
    fun aLimitedPremiumNetworkCountsAsLimitedOnlyWithADataBalance() = runBlocking {
        val limited = object : NetworkAccessRepository {
            override suspend fun getClientSignedCertificate(csr: String) = error("not asked")
            override suspend fun getNetworkConnectionInfo() = NetworkConnectionResult.Success(NetworkType.LIMITED)
        }
        val credit = BundleCredit(0, "TZ", 0, 0, BundleCreditUnitType.BYTE, 100, 10, "R-1")
        suspend fun typeWith(credits: List<BundleCredit>) = (viewModel(limited, credits).connectionType()
            .first { it is UiState.Success } as UiState.Success).data

        assertEquals(ConnectionType.DATA_BALANCE_LIMITED_PREMIUM_WM, typeWith(listOf(credit)))
        assertEquals(ConnectionType.NO_DATA_BALANCE_LIMITED_PREMIUM_WM, typeWith(emptyList()))
    }
}
