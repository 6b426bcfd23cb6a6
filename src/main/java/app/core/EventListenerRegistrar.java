/*
 * Registers measurement event listeners on a MeasurementClient. Each new listener is paired with a
 * wrapper in the client's list and then registered directly with the client's service. When no
 * service is set, or the direct call throws, registration falls back to a RegisterListenerTask run
 * through the client's execute.
 */
package app.core;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

public final class EventListenerRegistrar {
    public final MeasurementClient delegate;

    public final void addListener(OnEventListener listener) {
        EventListenerWrapper wrapper;
        MeasurementClient client = this.delegate;
        // The duplicate check and the add both run under the list lock, so two threads cannot add
        // the same listener; equality is tested with equals on each pair's first element.
        synchronized (client.listeners) {
            for (int i = 0; i < client.listeners.size(); i++) {
                if (listener.equals(((Pair) client.listeners.get(i)).first)) {
                    Log.w(client.tag, "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new EventListenerWrapper(listener);
            client.listeners.add(new Pair(listener, wrapper));
        }
        // Service registration runs outside the lock, and success returns without scheduling the
        // task.
        if (client.service != null) {
            try {
                client.service.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException unused) {
                Log.w(client.tag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Reached when the service is null or the direct call threw; the task gets the same
        // wrapper that was stored in the list.
        client.execute(new RegisterListenerTask(client, wrapper, 2));
    }

    public EventListenerRegistrar(MeasurementClient client) {
        this.delegate = client;
    }

    public interface OnEventListener extends MeasurementEventListener {
    }
}
