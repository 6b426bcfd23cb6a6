/*
 * Adds nothing to ServiceComponent; it only passes the host up.
 */
package app.core;

/** The measurement service's session part, whose timeout SessionTimeoutTask sets. */
public final class SessionConfigurator extends ServiceComponent {
    public SessionConfigurator(ServiceHost host) {
        super(host);
    }
}
