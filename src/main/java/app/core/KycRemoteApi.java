/*
 * Declares three KYC remote calls, updating a full name, submitting a fulfilment action and
 * fetching requirements, each resumed through a Continuation.
 */
package app.core;

public interface KycRemoteApi {
    Object updateFullName(FullNameRequest fullNameRequest, Continuation<? super Unit> continuation);

    Object submitFulfilment(KycFulfilmentActionRequest kycFulfilmentActionRequest, Continuation<? super KycFulfilmentActionResponse> continuation);

    Object getRequirements(KycRequirementsRequest kycRequirementsRequest, Continuation<? super KYCRequirementResponse> continuation);
}
