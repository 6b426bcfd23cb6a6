/*
 * Callable that never produces a value. call starts the measurement runtime, checks that its
 * scheduler is initialized and that the current thread is the worker thread, and then always
 * throws IllegalStateException.
 */
package app.core;

import com.google.android.gms.measurement.internal.zzaw;

import java.util.concurrent.Callable;

public final class MeasurementCallable implements Callable {
    public final MeasurementService client;

    public MeasurementCallable(MeasurementService client, zzaw event, String name) {
        this.client = client;
    }

    @Override
    public final Object call() {
        MeasurementService service = this.client;
        // The runtime is started first, and its scheduler is read only after that start.
        service.runtime.ensureStarted();
        WorkerScheduler scheduler = service.runtime.scheduler;
        MeasurementRuntime.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        throw new IllegalStateException("Unexpected call on client side");
    }
}
