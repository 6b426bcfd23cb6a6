/*
 * Holds a tag and a fixed set of LogChannels, each built with this logger and an Android priority,
 * so every channel writes under getLogTag.
 */
package app.core;

import android.util.Log;

/** The measurement log: one channel per level, all under one tag. */
public class MeasurementLogger {
    public final String tag;
    public final LogChannel verbose = new LogChannel(this, Log.VERBOSE);
    public final LogChannel debug = new LogChannel(this, Log.DEBUG);
    public final LogChannel info = new LogChannel(this, Log.INFO);
    public final LogChannel warn = new LogChannel(this, Log.WARN);
    /**
     * warningLog is the same channel object as warn, while warnService and warnMonitor are
     * separate channels at the same WARN level.
     */
    public final LogChannel warningLog = warn;
    public final LogChannel warnService = new LogChannel(this, Log.WARN);
    public final LogChannel warnMonitor = new LogChannel(this, Log.WARN);
    public final LogChannel error = new LogChannel(this, Log.ERROR);
    public final LogChannel errorService = new LogChannel(this, Log.ERROR);
    public final LogChannel errorMonitor = new LogChannel(this, Log.ERROR);

    public MeasurementLogger(String tag) {
        this.tag = tag;
    }

    public String getLogTag() {
        return tag;
    }
}
