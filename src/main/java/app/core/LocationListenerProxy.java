/*
 * Binder proxy using the ILocationListener interface descriptor; its flush always throws
 * NullPointerException.
 */
package app.core;

import android.os.IBinder;

public final class LocationListenerProxy extends BinderProxy implements ServiceCallback {
    public LocationListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationListener", 1);
    }

    @Override
    public final void flush() {
        throw null;
    }
}
