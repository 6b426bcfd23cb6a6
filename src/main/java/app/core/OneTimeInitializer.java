/*
 * Base for components with a one-time setup step. initialize runs onInitialize only while
 * initialized is false. When onInitialize returns false, it releases the delegate and marks the
 * instance initialized; after that, checkInitialized passes and another initialize call throws.
 */
package app.core;

public abstract class OneTimeInitializer extends ServiceWrapper {
    public boolean initialized;

    public OneTimeInitializer(MeasurementHost measurementHost) {
        super(measurementHost, 1);
        this.delegate.registeredComponents++;
    }

    public final void initialize() {
        if (!this.initialized) {
            if (!onInitialize()) {
                this.delegate.release();
                this.initialized = true;
                return;
            }
            return;
        }
        throw new IllegalStateException("Can't initialize twice");
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean onInitialize();
}
