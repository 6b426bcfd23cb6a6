/*
 * Base for calls run against a ResultPacket connection. Subclasses implement execute and the two
 * failure hooks, and requestCode travels with the call.
 */
package app.core;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

/** A call run on a connection, tagged with requestCode; failures are reported through its hooks. */
public abstract class RemoteTaskBase {
    public final int requestCode;

    public RemoteTaskBase(int requestCode) {
        this.requestCode = requestCode;
    }

    public abstract void onFailure(Status status);

    public abstract void onException(RuntimeException exception);

    /**
     * A DeadObjectException from the connection is left to the caller.
     */
    public abstract void execute(ResultPacket resultPacket) throws DeadObjectException;
}
