package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Service task executor.
 */
public final class TaskRunner extends BaseTask {
    public final int kind;
    public final TaskListener listener;
    public final HostApp host;

    @Override
    public final void run() {
        // Kind 0 requests the GMP app id; every other kind requests the current screen class.
        switch (this.kind) {
            case 0:
                AppService service = host.service;
                // Fails immediately if host.service is null when the task runs.
                Intrinsics.checkNotNull(service);
                service.getGmpAppId(listener);
                return;
            default:
                AppService service2 = host.service;
                Intrinsics.checkNotNull(service2);
                service2.getCurrentScreenClass(listener);
                return;
        }
    }

    @Override
    public final void cancel() {
        // Both kinds report cancellation to the listener as a null result.
        switch (this.kind) {
            case 0:
                this.listener.onComplete(null);
                return;
            default:
                this.listener.onComplete(null);
                return;
        }
    }

    public TaskRunner(HostApp host, TaskListener listener, int kind) {
        super(host, true);
        this.kind = kind;
        this.host = host;
        this.listener = listener;
    }
}
