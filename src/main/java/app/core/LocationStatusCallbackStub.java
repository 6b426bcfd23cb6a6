/*
 * Receives a binder transaction that carries a Status and a Location, and passes both to the
 * completion source held by the LocationStatusCallback subclass.
 */
package app.core;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;

public abstract class LocationStatusCallbackStub extends InterfaceStub {
    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        // Only transaction code 1 is handled; returning false reports any other code as unhandled.
        if (code != 1) {
            return false;
        }
        Status status = (Status) ParcelHelper.readTypedObject(parcel, Status.CREATOR);
        Location location = (Location) ParcelHelper.readTypedObject(parcel, Location.CREATOR);
        // The two typed reads must follow the sender's write order, Status and then Location.
        ParcelHelper.enforceNoDataAvail(parcel);
        // Assumes every instance is a LocationStatusCallback.
        TaskUtil.setResultOrApiException(status, location, ((LocationStatusCallback) this).completionSource);
        return true;
    }
}
