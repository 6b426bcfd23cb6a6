package app.core;

import androidx.camera.core.impl.Config;

import java.util.concurrent.Executor;

public interface CameraExecutorConfig extends androidx.camera.core.impl.q {
    public static final androidx.camera.core.impl.a EXECUTOR_OPTION = Config.a.a(Executor.class, "camerax.core.thread.backgroundExecutor");
}
