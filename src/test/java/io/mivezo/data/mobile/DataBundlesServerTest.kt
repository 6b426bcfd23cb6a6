/*
 * Feeds BundleCreditsRepositoryImpl four credits decoded from JSON. Only one may come through,
 * with its unit read as BYTE.
 */
package io.mivezo.data.mobile

import android.app.Application
import app.core.BundleCreditsRequest
import app.core.BundleCreditsService
import app.core.GetBundleCreditsResponse
import io.mivezo.data.mobile.repository.BundleCreditsRepositoryImpl
import io.mivezo.domain.mobile.model.BundleCreditUnitType
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The bundle credits still running (buying and listing run in DataBundlesJobTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBundlesServerTest {

    @Test
    fun onlyBundleCreditsWithUnitsLeftAreKept() = runBlocking {
        // Builds one credit's JSON with 100 units allowed and every number written as a string.
        // The receipt is used as both the id and the receipt number.
        fun credit(receipt: String, unit: String, used: String) =
            """{"available_on":"1","country_code":"TZ","created_at":"1","destination":"d","expiry_at":"99","id":"$receipt","receipt_number":"$receipt","unit":"$unit","units_allowed":"100","units_used":"$used"}"""
        val service = object : BundleCreditsService {
            // a has 60 of its 100 units left. b has used all 100. c is in litres with none used.
            // d's units_used is not a number. Only a is expected back.
            override suspend fun getBundleCredits(request: BundleCreditsRequest?) = Json.decodeFromString(GetBundleCreditsResponse.serializer(),
                """{"credits":[${credit("a", "BYTE", "40")},${credit("b", "byte", "100")},${credit("c", "litre", "0")},${credit("d", "decisec", "x")}]}""")
        }
        // The phone number and country go to the repository, but this service answers the same
        // list whatever the request holds.
        val credits = BundleCreditsRepositoryImpl(service).getBundleCredits("+255700000000", "TZ")
        assertEquals(listOf("a" to BundleCreditUnitType.BYTE), credits.map { it.receiptNumber to it.unit })
    }
}
