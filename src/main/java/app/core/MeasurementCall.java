/*
 * Records the times it was created. run calls execute and turns any exception into an optional
 * warning followed by onError.
 */
package app.core;

import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

/** A call to the measurement service, stamped when it is made and run later on the client's executor. */
public abstract class MeasurementCall implements Runnable {
    public final MeasurementClient client;
    public final long timestamp;
    public final long elapsedRealtime;
    public final long eventTimeMillis;
    public final boolean reportErrors;

    public MeasurementCall(MeasurementClient client, boolean reportErrors) {
        this.client = client;
        this.timestamp = System.currentTimeMillis();
        this.elapsedRealtime = SystemClock.elapsedRealtime();
        // eventTimeMillis uses the elapsed-realtime clock, not wall-clock time, so it equals
        // elapsedRealtime rather than timestamp.
        this.eventTimeMillis = this.elapsedRealtime;
        this.reportErrors = reportErrors;
    }

    public abstract void execute() throws RemoteException;

    /**
     * Does nothing unless a subclass overrides it; run calls it after every failed execute,
     * whether or not the failure was logged.
     */
    public void onError() {
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            if (reportErrors) {
                Log.w(client.tag, "Measurement call failed", e);
            }
            onError();
        }
    }
}
