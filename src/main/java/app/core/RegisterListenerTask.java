/*
 * A measurement call that, when executed, registers its wrapper with the client's service.
 */
package app.core;

import android.os.RemoteException;

/** Registers an event listener with the client's service once the call runs. */
public final class RegisterListenerTask extends MeasurementCall {
    public final EventListenerWrapper wrapper;
    public final int kind;

    public RegisterListenerTask(MeasurementClient client, EventListenerWrapper wrapper, int kind) {
        super(client, true);
        this.wrapper = wrapper;
        this.kind = kind;
    }

    /**
     * A RemoteException from the service call propagates to whoever runs execute.
     */
    @Override
    public void execute() throws RemoteException {
        client.service.registerOnMeasurementEventListener(wrapper);
    }
}
