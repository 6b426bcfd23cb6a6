package app.core;

import androidx.camera.core.impl.Config;

import java.util.concurrent.Executor;

public interface ExecutorConfig extends androidx.camera.core.impl.q {
    /**
     * Config option that holds the Executor used for I/O, keyed by its string id.
     */
    androidx.camera.core.impl.a IO_EXECUTOR_OPTION = Config.a.a(Executor.class, "camerax.core.io.ioExecutor");
}
