/*
 * Abstract base for one remote call, tagged with a request code fixed at construction. Subclasses
 * run the call against a ResultPacket, report the outcome to an EventBroker, and handle either a
 * failure Status or a RuntimeException thrown while running.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class RemoteCallHandler {
    public final int requestCode;

    public RemoteCallHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public abstract void doExecute(ResultPacket response) throws DeadObjectException;

    public abstract void notifyResult(EventBroker broker, boolean isSuccess);

    public abstract void onFailure(Status status);

    public abstract void onRuntimeFailure(RuntimeException e);

    // Wraps a remote failure in a status with code 19 and the exception's type and message.
    public static Status toStatus(RemoteException e) {
        return new Status(19,
                e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }

}
