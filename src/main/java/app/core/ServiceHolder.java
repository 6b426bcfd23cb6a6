/*
 * Holds one ServiceProvider reference in a final field.
 */
package app.core;

public final class ServiceHolder {
    public final ServiceProvider service;

    public ServiceHolder(ServiceProvider service) {
        this.service = service;
    }
}
