/*
 * Defines the CameraX config option key under which a background Executor is stored and read.
 */
package app.core;

import androidx.camera.core.impl.ReadableConfig;
import androidx.camera.core.impl.Config;

import java.util.concurrent.Executor;

public interface CameraExecutorConfig extends ReadableConfig {
    public static final Config.Option<Executor> EXECUTOR_OPTION = Config.Option.create("camerax.core.thread.backgroundExecutor", Executor.class);
}
