/*
 * Keeps a MeasurementService for use through the ServiceContext interface.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

public class ServiceWrapper implements ServiceContext {
    public final MeasurementService delegate;

    public ServiceWrapper(MeasurementService delegate, int mode) {
        // Only mode 1 rejects a null service; any other mode stores whatever is passed.
        if (mode != 1) {
            this.delegate = delegate;
            return;
        }
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    public void release()
    {
        // Passes the service's thread checker to checkInitialized and then has it confirm that the
        // call runs on the worker thread; nothing else is touched.
        final ThreadChecker threadChecker = delegate.threadChecker;
        MeasurementService.checkInitialized(threadChecker);
        threadChecker.checkOnWorkerThread();
    }

    @Override
    public final ThreadChecker getThreadChecker() {
        throw null;
    }

    @Override
    public final MeasurementLog getLog() {
        throw null;
    }

    @Override
    public final ServiceConfig getConfig() {
        throw null;
    }

    @Override
    public final SharedComponent getSharedComponent() {
        throw null;
    }

    @Override
    public final Context getContext() {
        throw null;
    }
}
