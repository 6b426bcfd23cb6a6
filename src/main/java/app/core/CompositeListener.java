/*
 * Fans each transport event out to its listeners in insertion order. The constructor adds a
 * TransportLogEncoder only when the config is valid; otherwise the list stays empty and events go
 * nowhere.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;

public final class CompositeListener implements TransportListener {
    public final ArrayList listeners = new ArrayList();

    public CompositeListener(Context context, ResultInfo config) {
        if (config.isValid()) {
            this.listeners.add(new TransportLogEncoder(context, config));
        }
    }

    @Override
    public final void onEvent(TransportEvent event) {
        for (TransportListener listener : (ArrayList<TransportListener>) this.listeners) {
            listener.onEvent(event);
        }
    }
}
