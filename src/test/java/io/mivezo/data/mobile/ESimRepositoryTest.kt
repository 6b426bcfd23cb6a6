package io.mivezo.data.mobile

import android.app.Application
import app.core.ContactTableAdapter
import app.core.Database
import app.core.RecordTable
import com.squareup.sqldelight.android.AndroidSqliteDriver
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import io.mivezo.data.database.DatabaseContactColumnAdapter
import io.mivezo.data.mobile.remote.ESimApi
import io.mivezo.data.mobile.repository.ESimRepository
import io.mivezo.data.remote.ServerUrlOverride
import io.mivezo.domain.mobile.model.PurchasedESimPackage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** An eSIM package bought with credit through ESimRepository against the stand-in (run with -Dmivezo.server.url). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ESimRepositoryTest {

    @Test
    fun aBoughtAndToppedUpPackageIsAmongTheUsersESimsAndTheCreditWentDown() = runBlocking {
        val base = ServerUrlOverride.baseUrl
        assumeTrue(base != null)
        val client = HttpClient(OkHttp) {
            engine { addInterceptor(ServerUrlOverride) }
            expectSuccess = true
            defaultRequest { contentType(ContentType.Application.Json) }
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; explicitNulls = false }) }
        }
        // The device's user, with 100 USD of credit paid by card.
        val did = "did:test:esim-${System.nanoTime()}"
        client.post("${base}stub/esim/user") { setBody(buildJsonObject { put("did", did) }) }
        val order = client.post("${base}buy-credits") { setBody(buildJsonObject { put("amount", "100"); put("currency_code", "USD") }) }.body<JsonObject>()
        client.get(order["url"]!!.jsonPrimitive.content + "?did=$did")

        val db = Database(AndroidSqliteDriver(Database.Schema, RuntimeEnvironment.getApplication(), null), ContactTableAdapter(DatabaseContactColumnAdapter()), RecordTable.Adapter())
        val repository = ESimRepository(ESimApi(client), db)
        val offered = repository.getAllAvailableESimsPackages("US").first().first()
        val sim = repository.purchaseESimPackage(offered.packageTypeId, "US", "USD")

        assertEquals(listOf(sim.simId), repository.getUserESims().first().map { it.simId })
        val bought = repository.getESimStatus(sim).packages.single()
        assertEquals(offered.packageTypeId to PurchasedESimPackage.Status.ACTIVE, bought.packageTypeId to bought.packageStatus)
        // A top-up adds a second package to the same eSIM, paid with credit too.
        val topUp = repository.topUpESim(sim.simId, offered.packageTypeId, "US", "USD")
        assertEquals(listOf(bought.packageId, topUp.packageId), repository.getESimStatus(sim).packages.map { it.packageId })
        val balances = client.post("${base}api/v1/did") { setBody(buildJsonObject { put("did", did) }) }.body<JsonObject>()["balances"]!!.jsonArray
        assertEquals(100.0 - 2 * offered.price, balances.single().jsonObject["amount"]!!.jsonPrimitive.content.toDouble(), 0.001)
    }
}
