/*
 * Measurement service call that passes listener to the host's service to receive the answer. Kind
 * 0 asks for the GMP app id, and any other kind asks for the current screen class. On error every
 * kind sends null to the listener, so listeners must accept a null result.
 */
package app.core;

import android.os.RemoteException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Service task executor.
 */
public final class TaskRunner extends MeasurementCall {
    public final int kind;
    public final BundleReceiver listener;
    public final MeasurementClient host;

    @Override
    public final void execute() throws RemoteException {
        switch (this.kind) {
            case 0:
                MeasurementService service = host.service;
                // Fails with a NullPointerException if the host has no service set when the call
                // runs.
                Intrinsics.checkNotNull(service);
                service.getGmpAppId(listener);
                return;
            default:
                MeasurementService service2 = host.service;
                Intrinsics.checkNotNull(service2);
                service2.getCurrentScreenClass(listener);
                return;
        }
    }

    @Override
    public final void onError() {
        switch (this.kind) {
            case 0:
                this.listener.send(null);
                return;
            default:
                this.listener.send(null);
                return;
        }
    }

    public TaskRunner(MeasurementClient host, BundleReceiver listener, int kind) {
        super(host, true);
        this.kind = kind;
        this.host = host;
        this.listener = listener;
    }
}
