/*
 * Wraps a camera2 OutputConfiguration, either built from a group id and surface or supplied
 * ready-made, and lets callers set its stream use case.
 */
package app.core;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

public final class CameraOutputConfig extends cb2 {

    public CameraOutputConfig(int groupId, Surface surface) {
        super(new OutputConfiguration(groupId, surface));
    }

    public CameraOutputConfig(Object outputConfiguration) {
        super(outputConfiguration);
    }

    @Override
    public final void a(long streamUseCase) {
        // A value of -1 returns early and leaves the configuration untouched.
        if (streamUseCase == -1) {
            return;
        }
        ((OutputConfiguration) f()).setStreamUseCase(streamUseCase);
    }
}
