/*
 * CameraX config interface declaring an option named "camerax.core.useCaseEventCallback" of type
 * UseCase.a, plus a getter for it.
 */
package app.core;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.Config;

public interface UseCaseEventConfig extends androidx.camera.core.impl.q {
    public static final androidx.camera.core.impl.a USE_CASE_EVENT_CALLBACK_OPTION = Config.a.a(UseCase.a.class, "camerax.core.useCaseEventCallback");

    UseCase.a getEventCallback();
}
