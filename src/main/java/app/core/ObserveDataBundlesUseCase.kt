/*
 * Builds the credits flow by handing GetDataBundleCreditsFlow three things: the device's country
 * codes, this use case with its two repositories, and the KYC mobile number.
 */
package app.core

import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.domain.mobile.usecase.GetDataBundleCreditsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The user's data-bundle credits (what each bought bundle allows and has used) in the device's
 * country, asked again whenever the country changes. The request names the mobile number the
 * user gave for KYC, if any.
 */
class ObserveDataBundlesUseCase(
    val creditRepository: BundleCreditsRepository,
    val dataBundleRepository: DataBundleRepository,
    private val deviceRepository: DeviceRepository,
    private val kycCache: KycCache,
) : FlowUseCase<Unit, List<BundleCredit>>() {

    /**
     * The mobile number is read once, when the flow is created, and becomes empty text when KYC
     * holds none. Null country codes are dropped, so no request runs until a code is known.
     */
    override fun createFlow(input: Unit): Flow<List<BundleCredit>> =
        GetDataBundleCreditsFlow(deviceRepository.countryCodeState.filterNotNull(), this, kycCache.getMobileNumber().orEmpty())
}
