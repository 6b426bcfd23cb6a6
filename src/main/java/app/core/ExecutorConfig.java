/*
 * CameraX readable config that declares the option key for an I/O Executor.
 */
package app.core;

import androidx.camera.core.impl.ReadableConfig;
import androidx.camera.core.impl.Config;

import java.util.concurrent.Executor;

public interface ExecutorConfig extends ReadableConfig {
    Config.Option<Executor> IO_EXECUTOR_OPTION = Config.Option.create("camerax.core.io.ioExecutor", Executor.class);
}
