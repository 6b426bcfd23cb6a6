package app.core;

import android.os.IBinder;

/** Binder to which the app update service posts the update info. */
public interface UpdateInfoCallback extends IBinder {
}
