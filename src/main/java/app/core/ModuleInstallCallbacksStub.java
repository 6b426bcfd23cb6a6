/*
 * Receives module-install callbacks over Binder. The descriptor passed to the base stub names the
 * interface. dispatchTransaction decodes each transaction by its code into a Status and a response
 * before it forwards them to the abstract callback methods. Codes 1 and 2 reach
 * onAvailabilityResponse and onInstallResponse. Codes 3 and 4 are read and then rejected with
 * UnsupportedOperationException, and any other code returns false, which leaves the transaction
 * unhandled.
 */
package app.core;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public abstract class ModuleInstallCallbacksStub extends InterfaceStub implements ModuleInstallCallbacks {
    public ModuleInstallCallbacksStub() {
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            // Values are read in the order the sender wrote them, Status first and then the
            // response; swapping the two reads would misparse the parcel.
            Status status = (Status) ParcelHelper.readTypedObject(parcel, Status.CREATOR);
            ModuleAvailabilityResponse moduleAvailabilityResponse = (ModuleAvailabilityResponse) ParcelHelper.readTypedObject(parcel, ModuleAvailabilityResponse.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            onAvailabilityResponse(status, moduleAvailabilityResponse);
            return true;
        } else if (i == 2) {
            // Same layout as code 1, but the response type is ModuleInstallResponse and it goes to
            // onInstallResponse.
            Status status2 = (Status) ParcelHelper.readTypedObject(parcel, Status.CREATOR);
            ModuleInstallResponse moduleInstallResponse = (ModuleInstallResponse) ParcelHelper.readTypedObject(parcel, ModuleInstallResponse.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            onInstallResponse(status2, moduleInstallResponse);
            return true;
        } else if (i == 3) {
            Status status3 = (Status) ParcelHelper.readTypedObject(parcel, Status.CREATOR);
            ModuleInstallIntentResponse moduleInstallIntentResponse = (ModuleInstallIntentResponse) ParcelHelper.readTypedObject(parcel, ModuleInstallIntentResponse.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            throw new UnsupportedOperationException();
        } else if (i != 4) {
            return false;
        } else {
            // Code 4 carries only a Status with no response object.
            Status status4 = (Status) ParcelHelper.readTypedObject(parcel, Status.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            throw new UnsupportedOperationException();
        }
    }
}
