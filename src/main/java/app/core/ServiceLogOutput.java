/*
 * Writes through android.util.Log with the priority and tag fixed at construction.
 */
package app.core;

import android.util.Log;

/** One level of the measurement service's log: a message with the value it is about. */
public final class ServiceLogOutput {
    public final int priority;
    public final String tag;

    public ServiceLogOutput(int priority, String tag) {
        this.priority = priority;
        this.tag = tag;
    }

    public final void log(Object value, String message) {
        // The value follows the message; e.g. message "id" and value 5 give "id: 5", and a null
        // value prints "null".
        Log.println(this.priority, this.tag, message + ": " + value);
    }
}
