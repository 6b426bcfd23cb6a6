/*
 * Base class for runtime components. The constructor counts each one on the runtime. initialize
 * runs tryInit at most once per object, and checkInitialized throws until the initialized flag is
 * set.
 */
package app.core;

public abstract class InitializableBase extends RuntimeComponent
{
    public boolean initialized;


    public InitializableBase(MeasurementRuntime runtime)
    {
        super(runtime);
        // This runs after super(runtime) but before any subclass constructor body, so the count
        // includes objects whose subclass constructor later fails.
        runtime.componentCount++;
    }

    public final void checkInitialized()
    {
        if (!this.initialized)
        {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize()
    {
        if (this.initialized)
        {
            throw new IllegalStateException("Can't initialize twice");
        }
        // A true result leaves the initialized flag to the subclass.
        if (!tryInit())
        {
            runtime.markComponentInitialized();
            this.initialized = true;
        }
    }

    public abstract boolean tryInit();
}
