/*
 * Opens a camera2 capture session for a session setup by picking the matching CameraDevice call.
 * It uses a reprocessable session when an input configuration is present, a constrained high-speed
 * session for session type 1, and a regular session built from output configurations otherwise.
 * The setup's state callback and executor go into one adapter, which is passed to the camera with
 * the handler from the stored handler parameters. A CameraAccessException from any branch is
 * rethrown as CameraAccessExceptionCompat.
 */
package app.core;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Handler;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.List;

public class CaptureSessionConfigurer extends DeviceSessionBase {
    public CaptureSessionConfigurer(CameraDevice cameraDevice, SessionCompat.HandlerParams params) {
        super(cameraDevice, params);
    }

    @Override
    public void createCaptureSession(SessionSetup sessionConfig) throws CameraAccessExceptionCompat {

        CameraDevice cameraDevice = this.device;

        SessionCompat.checkPreconditions(cameraDevice, sessionConfig);

        SessionSetup.Impl config = sessionConfig.impl;

        SessionCallbacks.Adapter captureCallback = new SessionCallbacks.Adapter(config.getExecutor(), config.getStateCallback());

        List<OutputConfigHolder> outputConfigList = config.getOutputConfigurations();

        SessionCompat.HandlerParams provider = (SessionCompat.HandlerParams) this.params;

        // getClass() here serves only as a null check: a null parameter object throws
        // NullPointerException before its handler is read.
        provider.getClass();

        InputConfigHolder sessionParamsConfig = config.getInputConfiguration();

        Handler handler = provider.handler;

        try {
            if (sessionParamsConfig != null) {

                InputConfiguration inputConfig = sessionParamsConfig.impl.unwrap();
                inputConfig.getClass();

                List outputConfigs = SessionSetup.toOutputConfigurations(outputConfigList);
                cameraDevice.createReprocessableCaptureSessionByConfigurations(inputConfig, outputConfigs, captureCallback, handler);
            } else if (config.getSessionType() == 1) {

                // The high-speed call accepts only plain surfaces, so the holders are reduced to
                // surfaces rather than output configurations.
                List constrainedOutputs = SessionCompat.toSurfaces(outputConfigList);
                cameraDevice.createConstrainedHighSpeedCaptureSession(constrainedOutputs, captureCallback, handler);
            } else {

                List outputConfigs = SessionSetup.toOutputConfigurations(outputConfigList);
                cameraDevice.createCaptureSessionByOutputConfigurations(outputConfigs, captureCallback, handler);
            }
        } catch (CameraAccessException exception) {
            throw new CameraAccessExceptionCompat(exception);
        }
    }
}
