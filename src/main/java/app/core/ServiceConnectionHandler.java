/*
 * Handler callback that updates the tracker's shared connection map under the map's lock. Message
 * 0 tears down a connection that has no clients left: it unbinds the service if still bound and
 * removes the entry. Message 1 is a bind timeout: it forces a disconnect callback on a connection
 * still in state 3. Any other message code is left unhandled.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class ServiceConnectionHandler implements Handler.Callback {
    public final ServiceConnectionTracker clientSupervisor;

    public ServiceConnectionHandler(ServiceConnectionTracker serviceConnectionTracker) {
        this.clientSupervisor = serviceConnectionTracker;
    }

    @Override
    public final boolean handleMessage(Message message) {
        ConnectionConfig config;
        int i = message.what;
        if (i != 0) {
            if (i != 1) {
                // Returning false lets other handling see message codes this callback does not
                // know.
                return false;
            }
            // Holding the map's lock keeps the lookup and the state change together, so no other
            // code synchronizing on connections can see a half-updated record.
            synchronized (this.clientSupervisor.connections) {
                config = (ConnectionConfig) message.obj;
                ServiceConnectionRecord connection = (ServiceConnectionRecord) this.clientSupervisor.connections.get(config);
                // Only a record still in state 3 has timed out; otherwise the message is ignored
                // but still reported as handled.
                if (connection != null && connection.state == 3) {
                    String valueOf = String.valueOf(config);
                    Exception exc = new Exception();
                    Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback ".concat(valueOf), exc);
                    ComponentName componentName = connection.componentName;
                    if (componentName == null) {
                        config.getClass();
                        componentName = null;
                    }
                    // Without a known component name, a placeholder made from the config's package
                    // name and "unknown" is used. checkNotNull throws if that package name is
                    // null.
                    if (componentName == null) {
                        String str = config.packageName;
                        Intrinsics.checkNotNull(str);
                        componentName = new ComponentName(str, "unknown");
                    }
                    connection.onServiceDisconnected(componentName);
                }
            }
            return true;
        }
        synchronized (this.clientSupervisor.connections) {
            config = (ConnectionConfig) message.obj;
            ServiceConnectionRecord connection2 = (ServiceConnectionRecord) this.clientSupervisor.connections.get(config);
            // A record that regained clients since this message was posted is left alone.
            if (connection2 != null && connection2.clients.isEmpty()) {
                if (connection2.bound) {
                    // Pending timeout messages for this connection are removed first, so none
                    // fires for a service that is no longer bound.
                    connection2.tracker.handler.removeMessages(1, connection2.connectionKey);
                    ServiceConnectionTracker serviceConnectionTracker = connection2.tracker;
                    serviceConnectionTracker.availability.unbindService(serviceConnectionTracker.context, connection2);
                    connection2.bound = false;
                    connection2.state = 2;
                }
                // The entry is dropped whether or not it was bound, so a later request for the
                // same config creates a new record.
                this.clientSupervisor.connections.remove(config);
            }
        }
        return true;
    }
}
