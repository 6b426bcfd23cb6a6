/*
 * Immutable holder giving CameraX the executor and handler for camera work; it rejects null for
 * either at construction and equals any CameraThreadConfig with an equal executor and handler.
 */
package app.core;

import androidx.camera.core.impl.CameraThreadConfig;
import android.os.Handler;

import java.util.concurrent.Executor;

public final class DefaultCameraThreadConfig extends CameraThreadConfig {
    public final Executor cameraExecutor;
    public final Handler schedulerHandler;

    public DefaultCameraThreadConfig(Executor executor, Handler handler) {
        // The executor is checked first, so when both are null the message names cameraExecutor.
        if (executor == null) {
            throw new NullPointerException("Null cameraExecutor");
        }
        this.cameraExecutor = executor;
        if (handler == null) {
            throw new NullPointerException("Null schedulerHandler");
        }
        this.schedulerHandler = handler;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any CameraThreadConfig with equal executor and handler counts as equal, so the
        // comparison goes through the getters, not the fields.
        if (obj instanceof CameraThreadConfig) {
            CameraThreadConfig cameraConfig = (CameraThreadConfig) obj;
            return this.cameraExecutor.equals(cameraConfig.getCameraExecutor()) && this.schedulerHandler.equals(cameraConfig.getSchedulerHandler());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both hashes with the multiplier 1000003, letting int overflow wrap; it uses the
        // same two values as equals, so equal configs hash alike.
        return ((this.cameraExecutor.hashCode() ^ 1000003) * 1000003) ^ this.schedulerHandler.hashCode();
    }

    @Override
    public final Executor getCameraExecutor() {
        return this.cameraExecutor;
    }

    @Override
    public final Handler getSchedulerHandler() {
        return this.schedulerHandler;
    }

    @Override
    public final String toString() {
        return "CameraThreadConfig{cameraExecutor=" + this.cameraExecutor + ", schedulerHandler=" + this.schedulerHandler + "}";
    }
}
