/*
 * Contract for parsing an InputImage into a raw list, checking readiness, and closing the
 * detector.
 */
package app.core;

import com.google.mlkit.vision.common.InputImage;

import com.google.mlkit.common.MlKitException;

import java.util.ArrayList;

public interface Detector {
    ArrayList parse(InputImage image) throws MlKitException;

    void close();

    boolean isReady() throws MlKitException;
}
