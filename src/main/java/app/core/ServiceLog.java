/*
 * Wraps one ServiceLogOutput, fixed at construction; it writes nothing itself.
 */
package app.core;

/** The measurement service's log. */
public final class ServiceLog {
    public final ServiceLogOutput output;

    public ServiceLog(ServiceLogOutput output) {
        this.output = output;
    }
}
