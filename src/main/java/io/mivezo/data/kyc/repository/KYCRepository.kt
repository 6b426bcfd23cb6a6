/*
 * Connects KYC screens' data needs to a remote API and a per-country cache, and converts wire DTOs
 * and status strings into domain models. Requirement reads go through a flow that saves each fresh
 * list before emitting it. Fulfilment uploads and name updates go straight to the API without
 * touching the cache.
 */
package io.mivezo.data.kyc.repository

import app.core.FullNameRequest
import app.core.KycCache
import app.core.KycFulfilmentActionRequest
import app.core.KycRemoteApi
import app.core.KycRepository
import app.core.KycRequirementsRequest
import io.mivezo.domain.kyc.model.KYCFulfilment
import io.mivezo.domain.kyc.model.KYCFulfilmentStatus
import io.mivezo.domain.kyc.model.KYCRequirement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Data-layer implementation of [KycRepository].
 *
 * [getKYCRequirements] emits the cached list first (when present) and then
 * chains into [getLatestKYCRequirements], which hits the remote API, persists
 * the result, and emits it.
 */
class KYCRepository(
    private val remoteApi: KycRemoteApi,
    private val kycCache: KycCache,
) : KycRepository {

    override fun getKYCRequirements(did: String, countryCode: String): Flow<List<KYCRequirement>> = flow {
        // The cache lookup uses only countryCode, so two did values with the same country code get
        // the same cached list.
        kycCache.getRequirements(countryCode)?.let { emit(it) }
        // If the remote call throws, the flow fails after any cached list has already been
        // emitted.
        emitAll(getLatestKYCRequirements(did, countryCode))
    }

    override fun getLatestKYCRequirements(did: String, countryCode: String): Flow<List<KYCRequirement>> = flow {
        val response = remoteApi.getKYCRequirements(
            KycRequirementsRequest(did = did, country = countryCode),
        )
        // A null requirements field becomes an empty list. That list is still saved, so it
        // replaces whatever was cached for this country.
        val requirements = response.requirements.orEmpty().map { requirementDto ->
            KYCRequirement(
                requirementDto.id,
                requirementDto.fulfilmentsNeeded,
                ArrayList(requirementDto.fulfilments.map { fulfilmentDto ->
                    KYCFulfilment(
                        fulfilmentDto.id,
                        statusFrom(fulfilmentDto.status),
                    )
                }),
            )
        }
        // The cache is written before emitting, so a collector that sees the new list can read the
        // same list back from the cache.
        kycCache.saveRequirements(countryCode, requirements)
        emit(requirements)
    }

    override suspend fun uploadFulfilmentAction(
        did: String,
        countryCode: String,
        actionType: String,
        fulfilment: String,
        payload: String,
    ): KYCFulfilmentStatus {
        // The result is not written to the cache. Cached fulfilment statuses stay as they were
        // until getLatestKYCRequirements runs again.
        val response = remoteApi.putKYCFulfilmentAction(
            KycFulfilmentActionRequest(
                did,
                countryCode,
                actionType,
                fulfilment,
                payload,
            ),
        )
        return statusFrom(response.status)
    }

    override suspend fun putFullName(firstName: String, lastName: String) {
        remoteApi.putFullName(FullNameRequest(firstName, lastName))
    }

    private companion object {

        /**
         * Matching is exact and case-sensitive. For example, "Complete" or "in-progress" fall to
         * UNKNOWN, while "in_progress" maps to IN_PROGRESS.
         */
        fun statusFrom(value: String): KYCFulfilmentStatus = when (value) {
            "complete" -> KYCFulfilmentStatus.COMPLETE
            "pending" -> KYCFulfilmentStatus.PENDING
            "in_progress" -> KYCFulfilmentStatus.IN_PROGRESS
            "failed" -> KYCFulfilmentStatus.FAILED
            else -> KYCFulfilmentStatus.UNKNOWN
        }
    }
}
