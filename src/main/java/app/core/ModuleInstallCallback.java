/*
 * Base callback whose two response methods both throw UnsupportedOperationException. A subclass
 * must override each response it expects to receive, or that response fails when it is delivered.
 */
package app.core;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public class ModuleInstallCallback extends ModuleInstallCallbacksStub {
    @Override
    public void onInstallResponse(Status status, ModuleInstallResponse moduleInstallResponse) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onAvailabilityResponse(Status status, ModuleAvailabilityResponse moduleAvailabilityResponse) {
        throw new UnsupportedOperationException();
    }
}
