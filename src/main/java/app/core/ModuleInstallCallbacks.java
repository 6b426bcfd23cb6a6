/*
 * Two result callbacks from the module install service, each given a Status and its response: one
 * for an availability check and one for an install request.
 */
package app.core;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

/** Callbacks of the module install service (IModuleInstallCallbacks). */
public interface ModuleInstallCallbacks {
    void onAvailabilityResponse(Status status, ModuleAvailabilityResponse response);

    void onInstallResponse(Status status, ModuleInstallResponse response);
}
