/*
 * Runs KYCRepository against a KycRemoteApi object that records every request it is sent and
 * answers with fixed JSON. The cache is a KYCStorage kept in Robolectric's shared preferences. The
 * test fetches the Pakistan requirements twice, to see them stored and then emitted from the cache
 * before the server's reply. It then finds the incomplete SMS-switch process among them and
 * uploads a fulfilment action, whose serialized request must carry the field names the service
 * expects.
 */
package io.mivezo.data.kyc

import android.app.Application
import app.core.FullNameRequest
import app.core.KYCRequirementResponse
import app.core.KycFulfilmentActionRequest
import app.core.KycFulfilmentActionResponse
import app.core.KycRemoteApi
import app.core.KycRequirementsRequest
import com.russhwolf.settings.SharedPreferencesSettings
import io.mivezo.data.kyc.repository.KYCRepository
import io.mivezo.data.kyc.storage.KYCStorage
import io.mivezo.domain.kyc.model.KYCFulfilmentStatus
import io.mivezo.domain.kyc.model.KYCProcess
import io.mivezo.domain.kyc.model.KYCProcessMappingKt
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** KYC requirements from the server's JSON: mapped, cached per country, and the SMS switch process found. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KYCRepositoryTest {

    private val json = Json { ignoreUnknownKeys = true }

    private val api = object : KycRemoteApi {
        // Every request in call order, so the test can read the last one sent.
        val sent = mutableListOf<Any>()
        override suspend fun putFullName(request: FullNameRequest) { sent += request }
        override suspend fun putKYCFulfilmentAction(request: KycFulfilmentActionRequest): KycFulfilmentActionResponse {
            sent += request
            // Answers every action with status in_progress, which uploadFulfilmentAction must map
            // to IN_PROGRESS.
            return json.decodeFromString(KycFulfilmentActionResponse.KycFulfilmentActionResponseSerializer.INSTANCE as kotlinx.serialization.KSerializer<KycFulfilmentActionResponse>, """{"did":"did:x","id":"switch_sms","status":"in_progress"}""")
        }
        override suspend fun getKYCRequirements(request: KycRequirementsRequest): KYCRequirementResponse {
            sent += request
            return json.decodeFromString(KYCRequirementResponse.Serializer.INSTANCE as kotlinx.serialization.KSerializer<KYCRequirementResponse>,
                """{"country_code":"PK","did":"did:x","requirements":[{"id":"mobile","fulfilments_needed":1,"fulfilments":[{"id":"switch_sms","status":"pending"},{"id":"other","status":"odd"}]}]}""")
        }
    }

    /**
     * The repository reads and writes its cache through this same storage, so the test can check
     * what was saved.
     */
    private val storage = KYCStorage(SharedPreferencesSettings.Factory(RuntimeEnvironment.getApplication()))
    private val repository = KYCRepository(api, storage)

    @Test
    fun requirementsAreMappedCachedAndGiveTheSmsSwitchProcess() = runBlocking {
        // With nothing cached yet the flow emits only the server's answer, so toList holds one
        // item.
        val first = repository.getKYCRequirements("did:x", "PK").toList()
        assertEquals(1, first.size)
        // first[0][0] is the first requirement of that single emission.
        val fulfilments = first[0][0].fulfilments
        assertEquals(KYCFulfilmentStatus.PENDING, fulfilments[0].status)
        assertEquals(KYCFulfilmentStatus.UNKNOWN, fulfilments[1].status)
        // The mapped requirements must have been written to the cache under the country code.
        assertEquals(first[0], storage.getRequirements("PK"))

        // The cache is emitted first, then the server's answer.
        assertEquals(2, repository.getKYCRequirements("did:x", "PK").toList().size)

        // Although the requirement lists two fulfilments, exactly one incomplete process must come
        // out, the Pakistan SMS switch.
        val incomplete = KYCProcessMappingKt.filterIncompleteProcesses(first[0])
        assertEquals(1, incomplete.size)
        assertTrue(incomplete[0] is KYCProcess.ImplementedKYCProcess.PakistanSmsSwitchKYCProcess)

        // The arguments are DID, country, action type, fulfilment id and payload, in the order the
        // encoded request below shows them.
        val status = repository.uploadFulfilmentAction("did:x", "PK", "initiate", "switch_sms", "+923001234567")
        assertEquals(KYCFulfilmentStatus.IN_PROGRESS, status)
        val sent = api.sent.last() as KycFulfilmentActionRequest
        // Comparing whole strings also fixes the field order and checks that nothing else is
        // written.
        assertEquals("{\"did\":\"did:x\",\"country_code\":\"PK\",\"action_type\":\"initiate\",\"fulfilment\":\"switch_sms\",\"payload\":\"+923001234567\"}",
            json.encodeToString(KycFulfilmentActionRequest.KycFulfilmentActionRequestSerializer.instance as kotlinx.serialization.KSerializer<KycFulfilmentActionRequest>, sent))
    }
}
