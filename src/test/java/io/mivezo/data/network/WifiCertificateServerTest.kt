package io.mivezo.data.network

import android.app.Application
import app.core.BreathNodeProvider
import app.core.MobileMoneyRequest
import app.core.MobileMoneyUseCase
import app.core.ProfileRepository
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import io.mivezo.data.mobilemoney.remote.MobileMoneyApi
import io.mivezo.data.mobilemoney.repository.MobileMoneyRepository
import io.mivezo.data.network.remote.NetworkApi
import io.mivezo.data.network.repository.NetworkRepository
import io.mivezo.data.remote.ServerUrlOverride
import io.mivezo.domain.profile.model.UserProfile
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
import org.robolectric.annotation.Config
import java.io.StringWriter
import java.security.KeyPairGenerator
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.lang.reflect.Proxy

/** The Wi-Fi client certificate and the mobile-money reference against the stand-in (run with -Dmivezo.server.url). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WifiCertificateServerTest {

    private val client = HttpClient(OkHttp) {
        engine { addInterceptor(ServerUrlOverride) }
        expectSuccess = true
        defaultRequest { contentType(ContentType.Application.Json) }
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; explicitNulls = false }) }
    }
    private val profiles = object : ProfileRepository {
        override fun getProfile() = UserProfile("did:test:wifi", emptyList())
        override fun save(profile: UserProfile) = Unit
    }
    private val breathNode = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BreathNodeProvider::class.java)) { _, _, _ -> null } as BreathNodeProvider

    @Test
    fun theCsrComesBackSignedForItsKey() = runBlocking {
        assumeTrue(ServerUrlOverride.baseUrl != null)
        val keys = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
        fun csr(signer: java.security.PrivateKey) = JcaPKCS10CertificationRequestBuilder(X500Name("CN=did:test:wifi"), keys.public)
            .build(JcaContentSignerBuilder("SHA256withECDSA").build(signer)).encoded
            .let { der -> StringWriter().also { w -> PemWriter(w).use { it.writeObject(PemObject("CERTIFICATE REQUEST", der)) } }.toString() }
        val pem = csr(keys.private)
        val repository = NetworkRepository(NetworkApi(client), profiles, breathNode)

        val certificate = repository.getClientSignedCertificate(pem)
        val x509 = CertificateFactory.getInstance("X.509").generateCertificate(certificate.byteInputStream()) as X509Certificate
        assertEquals(keys.public, x509.publicKey)
        assertEquals("CN=did:test:wifi", x509.subjectX500Principal.name)

        // A CSR not signed by the key it names is refused.
        val other = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
        assertTrue(runCatching { repository.getClientSignedCertificate(csr(other.private)) }.isFailure)
    }

    @Test
    fun mobileMoneyGivesAReferenceAndRefusesANonPositiveAmount() = runBlocking {
        assumeTrue(ServerUrlOverride.baseUrl != null)
        val useCase = MobileMoneyUseCase(MobileMoneyRepository(MobileMoneyApi(client)))
        val reference = useCase(MobileMoneyRequest("2500", "TZS")).getOrThrow()
        assertTrue(reference, reference.startsWith("MM"))
        assertTrue(useCase(MobileMoneyRequest("0", "TZS")).isFailure)
    }
}
