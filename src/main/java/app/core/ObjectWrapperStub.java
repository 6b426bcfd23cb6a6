package app.core;

import android.os.IBinder;

public final class ObjectWrapperStub extends BaseProxy implements ObjectWrapper {
    /**
     * Binder proxy; the descriptor string must match the remote IObjectWrapper interface.
     */
    public ObjectWrapperStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper", 1);
    }
}
