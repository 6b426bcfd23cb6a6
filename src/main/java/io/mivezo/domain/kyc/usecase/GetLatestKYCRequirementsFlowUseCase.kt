/*
 * Emits the KYC requirements for a caller-given DID (the input) and the device's current country.
 * It waits for a non-null country code, and on each change it cancels the previous work and runs
 * latestFlatMapBody with the country and the DID.
 */
package io.mivezo.domain.kyc.usecase

import app.core.DeviceRepository
import app.core.KycRepository
import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.domain.kyc.model.KYCRequirement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/** The KYC requirements fetched from the server for the given DID and the device's country. */
class GetLatestKYCRequirementsFlowUseCase(
    val repository: KycRepository,
    private val deviceRepository: DeviceRepository,
) : FlowUseCase<String, List<KYCRequirement>>() {
    /**
     * The cast relies on getCountryCodeState returning a StateFlow of nullable strings. The DID
     * input stays fixed for the life of the flow.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFlow(input: String): Flow<List<KYCRequirement>> =
        (deviceRepository.getCountryCodeState() as StateFlow<String?>).filterNotNull()
            .flatMapLatest { value -> flow { latestFlatMapBody(this, value, input) } }
}
