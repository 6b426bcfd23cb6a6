/*
 * Builds a flow that applies a KYC fulfilment action for the current user's DID. It reads the
 * current profile synchronously, then observes the device repository, drops null emissions, and
 * maps each remaining emission through a transform. That transform receives this use case, the DID
 * and the action. With no DID available, no flow is built: ViewBindings.fail is called with
 * "Missing profile DID" and the method throws.
 */
package app.core;

import io.mivezo.domain.core.usecase.FlowUseCase;
import io.mivezo.domain.kyc.usecase.SetKYCFulfilmentActionUseCase$execute$$inlined$map$1;
import io.mivezo.domain.profile.model.UserProfile;

import kotlinx.coroutines.flow.FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1;

public final class KycFulfilmentUseCase extends FlowUseCase {
    public final ProfileStore profileStore;
    public final KycRepository dataSource;
    public final DeviceRepository kycStore;
    public KycFulfilmentUseCase(KycRepository kycRepository, ProfileStore profileStore, DeviceRepository deviceRepository, AccountRepository2 dispatcherProvider) {
        super(dispatcherProvider, null);
        this.dataSource = kycRepository;
        this.profileStore = profileStore;
        this.kycStore = deviceRepository;
    }

    @Override
    public final Flow2 createFlow(Object param) {
        KycFulfilmentAction kycFulfilmentAction = (KycFulfilmentAction) param;
        NullChecks.checkParameter(kycFulfilmentAction, "param");
        UserProfile profile = this.profileStore.currentProfile();
        // A missing profile and a profile without a DID are treated the same way.
        String did = profile != null ? profile.did : null;
        if (did != null) {
            SourceFlow sourceFlow = this.kycStore.observe();
            // Null emissions from the observed source are filtered out before the mapping step
            // sees them.
            FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1 filterNotNull$$inlined$unsafeTransform$1 = new FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1(sourceFlow);
            SetKYCFulfilmentActionUseCase$execute$$inlined$map$1 setKYCFulfilmentActionUseCase$execute$$inlined$map$1 = new SetKYCFulfilmentActionUseCase$execute$$inlined$map$1(filterNotNull$$inlined$unsafeTransform$1, this, did, kycFulfilmentAction);
            return setKYCFulfilmentActionUseCase$execute$$inlined$map$1;
        }
        ViewBindings.fail(null, "Missing profile DID", 1);
        throw null;
    }
}
