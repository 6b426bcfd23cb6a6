/*
 * Suspending calls to the server's KYC endpoints: saving the full name, sending a fulfilment
 * action and fetching the requirements.
 */
package app.core


/** The KYC endpoints of the app's server. */
interface KycRemoteApi {
    suspend fun putFullName(request: FullNameRequest)

    suspend fun putKYCFulfilmentAction(request: KycFulfilmentActionRequest): KycFulfilmentActionResponse

    suspend fun getKYCRequirements(request: KycRequirementsRequest): KYCRequirementResponse
}
