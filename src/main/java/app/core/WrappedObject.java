package app.core;

import com.google.android.gms.dynamic.IObjectWrapper;

/** An object wrapped to pass to the measurement service. */
public final class WrappedObject<T> extends IObjectWrapper.Stub {
    public final T value;

    public WrappedObject(T value) {
        this.value = value;
    }
}
