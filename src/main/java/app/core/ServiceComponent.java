/*
 * Base for service parts, each keeping the ServiceHost it was built with.
 */
package app.core;

/** A part of the measurement service, which reaches the host's storage and log. */
public class ServiceComponent {
    public final ServiceHost host;

    public ServiceComponent(ServiceHost host) {
        this.host = host;
    }
}
