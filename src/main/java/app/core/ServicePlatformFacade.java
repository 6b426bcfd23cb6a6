/*
 * Holds the PlatformService it was built with; all use goes through the public field.
 */
package app.core;

/** The facade a Firebase component factory makes over the container's PlatformService. */
public final class ServicePlatformFacade {
    public final PlatformService service;

    public ServicePlatformFacade(PlatformService service) {
        this.service = service;
    }
}
