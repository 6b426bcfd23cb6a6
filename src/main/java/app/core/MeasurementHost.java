/*
 * Adds nothing to MeasurementService; its constructor forwards the logger, thread checker and log
 * tag unchanged.
 */
package app.core;

/** The measurement service as the host of its components. */
public abstract class MeasurementHost extends MeasurementService {
    public MeasurementHost(MeasurementLogger logger, ThreadChecker threadChecker, String customLogTag) {
        super(logger, threadChecker, customLogTag);
    }
}
