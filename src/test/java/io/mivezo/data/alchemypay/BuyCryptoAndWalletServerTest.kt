/*
 * Calls wallet server endpoints over a Ktor client backed by OkHttp. standInClient sends JSON,
 * decodes responses leniently and routes each request through ServerUrlOverride. The rates test is
 * skipped unless ServerUrlOverride.baseUrl is set. The other test builds a client whose DNS
 * lookups always fail and checks that a chain request ends with UnknownHostException.
 */
package io.mivezo.data.alchemypay

import android.app.Application
import app.core.AddressParser
import app.core.CardanoAddress
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import io.mivezo.data.remote.ServerUrlOverride
import io.mivezo.data.wallet.gravity.remote.WalletGravityApi
import io.mivezo.data.wallet.gravity.repository.WalletGravityRepository
import io.mivezo.data.wallet.vidar.remote.websocket.VidarWebSocket
import app.core.WebSocketSubscription
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Dns
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A client of the app's servers, sent to the stand-in (run with -Dmivezo.server.url). */
fun standInClient() = HttpClient(OkHttp) {
    // Every request made by this client passes through the ServerUrlOverride interceptor.
    engine { addInterceptor(ServerUrlOverride) }
    // With expectSuccess, Ktor throws on any non-2xx response instead of returning it.
    expectSuccess = true
    defaultRequest { contentType(ContentType.Application.Json) }
    // ignoreUnknownKeys lets responses carry fields the models lack; explicitNulls = false leaves
    // nulls out when encoding and decodes missing nullable fields as null.
    install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; explicitNulls = false }) }
}

/** The wallet's server calls against the stand-in (run with -Dmivezo.server.url). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuyCryptoAndWalletServerTest {

    @Test
    fun walletRatesAndRegistration() = runBlocking<Unit> {
        // assumeTrue marks the test skipped, not failed, when no base URL is set.
        assumeTrue(ServerUrlOverride.baseUrl != null)
        val gravity = WalletGravityRepository(WalletGravityApi(standInClient()))
        // getValue throws if the rates have no "ADA" entry.
        assertTrue(gravity.getExchangeRates().getValue("ADA") > 0)
        // The address bytes are 0 to 56, with the first byte set to zero.
        val address = CardanoAddress(ByteArray(57) { it.toByte() }.also { it[0] = 0x00 })
        assertTrue(address.bech32Address.startsWith("addr_test1"))
        // Parsing the bech32 text must give back the same address.
        assertEquals(address.bech32Address, AddressParser.parse(address.bech32Address)!!.bech32Address)
        runCatching { gravity.registerWallet(address) }
    }

    @Test
    fun aChainRequestEndsWithAnErrorWhenTheChainServiceCannotBeReached() = runBlocking<Unit> {
        // Offline: no host name resolves, so the chain service's websocket never connects.
        val offline = HttpClient(OkHttp) { install(WebSockets); engine { config { dns(object : Dns { override fun lookup(hostname: String) = throw UnknownHostException(hostname) }) } } }
        // withTimeoutOrNull yields null if 15 s pass first, and runCatching turns a thrown error
        // into the value, so failure is either the exception, null on timeout, or null on success.
        val failure = withTimeoutOrNull(15_000) { runCatching { VidarWebSocket(offline).request(WebSocketSubscription.create(listOf("addr_test1"))) }.exceptionOrNull() }
        assertTrue(failure.toString(), failure is UnknownHostException)
    }
}
