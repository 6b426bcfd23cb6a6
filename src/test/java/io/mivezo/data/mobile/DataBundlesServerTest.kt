package io.mivezo.data.mobile

import android.app.Application
import app.core.BundlePurchaseRequest
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import io.mivezo.data.mobile.model.DataBundleStatus
import io.mivezo.data.mobile.remote.DataBundlesApi
import io.mivezo.data.remote.ServerUrlOverride
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The data bundles of a country from the stand-in (run with -Dmivezo.server.url); buying one needs the DIDComm sender. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBundlesServerTest {

    private val client = HttpClient(OkHttp) {
        engine { addInterceptor(ServerUrlOverride) }
        expectSuccess = true
        defaultRequest { contentType(ContentType.Application.Json) }
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; explicitNulls = false }) }
    }

    @Test
    fun theBundlesOfTheCountryAreListedAndFoundAndAnUnknownBuyerIsRefused() = runBlocking {
        assumeTrue(ServerUrlOverride.baseUrl != null)
        val api = DataBundlesApi(client)
        val bundles = api.getBundles("TZ")
        assertEquals(listOf("TZS"), bundles.map { it.currency }.distinct())
        assertTrue(bundles.all { it.status == DataBundleStatus.ENABLED })
        val featured = bundles.single { it.featured }
        assertEquals(featured, api.getBundle(featured.bundleId))
        assertTrue(runCatching { api.purchaseBundle(BundlePurchaseRequest(featured.bundleId)) }.isFailure)
    }
}
