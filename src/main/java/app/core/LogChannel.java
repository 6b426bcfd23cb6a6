/*
 * Formats and writes log lines at one fixed priority for its MeasurementLogger. Every public log
 * method funnels into write, which drops the line unless Android reports the logger's tag loggable
 * at that priority.
 */
package app.core;

import android.util.Log;

/** One level of a MeasurementLogger: writes the message and its arguments under the logger's tag. */
public final class LogChannel {
    public final MeasurementLogger logger;
    public final int priority;

    public LogChannel(MeasurementLogger logger, int priority) {
        this.logger = logger;
        this.priority = priority;
    }

    private void write(String message, Object... args) {
        if (!Log.isLoggable(logger.getLogTag(), priority)) {
            return;
        }
        // A null message becomes empty text. Each non-null argument is appended, the first after
        // ": " and the rest after ", ", so write("Saved", 3, null, "x") gives "Saved: 3, x".
        StringBuilder text = new StringBuilder(message == null ? "" : message);
        String separator = ": ";
        for (Object arg : args) {
            if (arg != null) {
                text.append(separator).append(arg);
                separator = ", ";
            }
        }
        Log.println(priority, logger.getLogTag(), text.toString());
    }

    public void log(String message) {
        write(message);
    }

    public void log(Object arg, String message) {
        write(message, arg);
    }

    public void logWithArg(Object arg, String message) {
        write(message, arg);
    }

    public void logWithValue(Object arg, String message) {
        write(message, arg);
    }

    public void logWithTwoArgs(Object arg, String message, Object arg2) {
        write(message, arg, arg2);
    }

    public void logWithThreeArgs(String message, Object arg, Object arg2, Object arg3) {
        write(message, arg, arg2, arg3);
    }
}
