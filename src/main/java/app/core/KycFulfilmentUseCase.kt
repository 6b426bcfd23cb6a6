/*
 * Builds the KYC fulfilment status flow for an action: createFlow gathers the profile's DID and
 * the device store's country codes and hands them, with this use case and the input, to
 * SetKYCFulfilmentActionUseCaseMapFlow.
 */
package app.core

import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.domain.kyc.model.KYCFulfilmentStatus
import io.mivezo.domain.kyc.usecase.SetKYCFulfilmentActionUseCaseMapFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

class KycFulfilmentUseCase(
    @JvmField val dataSource: KycRepository,
    @JvmField val profileStore: ProfileRepository,
    @JvmField val kycStore: DeviceRepository,
) : FlowUseCase<KycFulfilmentAction, KYCFulfilmentStatus>() {

    /**
     * The cast checks only that getCountryCodeState returns a StateFlow; its nullable String
     * element type is assumed, which the suppression covers.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFlow(input: KycFulfilmentAction): Flow<KYCFulfilmentStatus> {
        // The DID is read once, when the flow is built, so later profile changes don't reach this
        // flow. A missing profile or a profile without a DID never yields a flow; the call fails
        // here instead.
        val did = profileStore.getProfile()?.did ?: error("Missing profile DID")
        // Null values from the device store are dropped before mapping.
        val countryCodes = (kycStore.getCountryCodeState() as StateFlow<String?>).filterNotNull()
        // Passing this gives the map flow the public stores of this use case.
        return SetKYCFulfilmentActionUseCaseMapFlow(countryCodes, this, did, input)
    }
}
