/*
 * A Runnable that carries a target and three untyped arguments, and on run performs one of three
 * actions chosen by kind. Kind 0 marks a camera use case active and updates the camera's attach
 * records. Kind 1 delivers a resolution result to a resolver's callback. Any other kind schedules
 * an event through a DefaultScheduler backend and reports the outcome to a ResultContext. The
 * arguments are cast on run, so each kind needs objects of the matching types, or a
 * ClassCastException follows.
 */
package app.core;

import android.util.Size;

import androidx.camera.camera2.internal.Camera2CameraImpl;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

public final class DispatchTask2 implements Runnable {
    public final Object target;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * Picks the branch in run: 0 and 1 have their own branches, and every other value takes the
     * scheduling branch.
     */
    public final int kind;

    public DispatchTask2(Object target, Object arg2, Object arg3, Object arg4, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object arg4 = this.arg4;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Camera2CameraImpl camera2CameraImpl = (Camera2CameraImpl) target;
                String str = (String) arg2;
                androidx.camera.core.impl.r useCase = (androidx.camera.core.impl.r) arg3;
                androidx.camera.core.impl.u sessionConfig = (androidx.camera.core.impl.u) arg4;
                camera2CameraImpl.getClass();
                camera2CameraImpl.r("Use case " + str + " ACTIVE", null);
                androidx.camera.core.impl.t attachManager = camera2CameraImpl.b;
                LinkedHashMap linkedHashMap = attachManager.b;
                androidx.camera.core.impl.t.a attachInfo = (androidx.camera.core.impl.t.a) linkedHashMap.get(str);
                // A use case with no entry yet gets a new record under its name before it is
                // flagged active.
                if (attachInfo == null) {
                    attachInfo = new androidx.camera.core.impl.t.a(useCase, sessionConfig);
                    linkedHashMap.put(str, attachInfo);
                }
                attachInfo.d = true;
                attachManager.e(str, useCase, sessionConfig);
                camera2CameraImpl.I();
                return;
            }
            case 1: {
                ResolutionResolver resolver = (ResolutionResolver) target;
                Map map = (Map) arg2;
                androidx.camera.core.o_2 useCase2 = (androidx.camera.core.o_2) arg3;
                Map map2 = (Map) arg4;
                Size defaultSize = ResolutionResolver.DEFAULT_SIZE;
                resolver.getClass();
                useCase2.k0().a();
                // The result pairs the two maps in argument order and is handed straight to the
                // resolver's callback.
                ResolutionResolver.Result result = new ResolutionResolver.Result(map, map2);
                resolver.callback.accept(result);
                return;
            }
            default: {
                DefaultScheduler defaultScheduler = (DefaultScheduler) target;
                EventInfo eventInfo = (EventInfo) arg2;
                ResultContext resultContext = (ResultContext) arg3;
                EventRecord eventRecord = (EventRecord) arg4;
                Logger logger = DefaultScheduler.logger;
                defaultScheduler.getClass();
                try {
                    BackendHandler backend = defaultScheduler.backends.get(eventInfo.getBackendName());
                    // An unregistered backend name completes the context with an
                    // IllegalArgumentException that carries the logged message, so the caller sees
                    // a failure instead of no result.
                    if (backend == null) {
                        String message = String.format("Transport backend '%s' is not registered", eventInfo.getBackendName());
                        logger.warning(message);
                        resultContext.complete(new IllegalArgumentException(message));
                    } else {
                        DecoratedEvent create = backend.create(eventRecord);
                        defaultScheduler.executor.schedule(new ScheduleTask(defaultScheduler, eventInfo, create));
                        // Success is reported once the task is scheduled, not when it runs.
                        resultContext.complete(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    resultContext.complete(e);
                }
                return;
            }
        }
    }
}
