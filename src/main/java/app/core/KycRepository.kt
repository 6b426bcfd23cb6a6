/*
 * Contract for KYC data. The requirements of a DID in a country come as flows in two variants,
 * while uploading a fulfilment action and saving the full name are one-shot suspending calls.
 */
package app.core

import io.mivezo.domain.kyc.model.KYCFulfilmentStatus
import io.mivezo.domain.kyc.model.KYCRequirement
import kotlinx.coroutines.flow.Flow

/** The user's KYC requirements and fulfilments; KYCRepository implements it. */
interface KycRepository {
    fun getKYCRequirements(did: String, countryCode: String): Flow<List<KYCRequirement>>

    fun getLatestKYCRequirements(did: String, countryCode: String): Flow<List<KYCRequirement>>

    suspend fun uploadFulfilmentAction(did: String, countryCode: String, actionType: String, fulfilment: String, payload: String): KYCFulfilmentStatus

    suspend fun putFullName(firstName: String, lastName: String)
}
