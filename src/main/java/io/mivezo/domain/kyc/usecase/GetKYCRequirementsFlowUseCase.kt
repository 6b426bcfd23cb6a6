/*
 * Emits the KYC requirements for the device's current country. It waits until a country code is
 * set, and on each new code it cancels the previous work and runs flatMapLatestBody for that code.
 * The repository and profileStore are public fields so that body can reach them.
 */
package io.mivezo.domain.kyc.usecase

import app.core.DeviceRepository
import app.core.KycRepository
import app.core.ProfileRepository
import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.domain.kyc.model.KYCRequirement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/** The KYC requirements of the user's profile DID for the device's country, again on each country change. */
class GetKYCRequirementsFlowUseCase(
    val repository: KycRepository,
    val profileStore: ProfileRepository,
    private val deviceRepository: DeviceRepository,
) : FlowUseCase<Unit, List<KYCRequirement>>() {
    /**
     * The cast relies on getCountryCodeState returning a StateFlow of nullable strings.
     * filterNotNull holds back emissions while the code is null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFlow(input: Unit): Flow<List<KYCRequirement>> =
        (deviceRepository.getCountryCodeState() as StateFlow<String?>).filterNotNull()
            .flatMapLatest { value -> flow { flatMapLatestBody(this, value) } }
}
