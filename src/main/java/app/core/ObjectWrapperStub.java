/*
 * Binder proxy for the IObjectWrapper interface, passing that interface's descriptor string to
 * BinderProxy.
 */
package app.core;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IBinder;

public final class ObjectWrapperStub extends BinderProxy implements IObjectWrapper {
    public ObjectWrapperStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper", 1);
    }
}
