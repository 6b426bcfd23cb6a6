package app.core;

import android.os.IBinder;

/** Binder to which the app update service posts the result of completing an update. */
public interface CompleteUpdateCallback extends IBinder {
}
