/*
 * Shared state for measurement components: the Android context, logger, config and thread checker
 * given at construction, plus counts of components. checkInitialized and ensureInitialized throw
 * IllegalStateException when handed null, and markComponentInitialized adds one to the initialized
 * count.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

/** The measurement runtime its components share: context, logger, config, worker thread and counts. */
public abstract class MeasurementRuntime {
    public final Context context;
    public final MeasurementLogger logger;
    public final Config config;
    public final ThreadChecker threadChecker;
    public int componentCount;
    public int initializedCount;

    public MeasurementRuntime(Context context, MeasurementLogger logger, Config config, ThreadChecker threadChecker) {
        this.context = context;
        this.logger = logger;
        this.config = config;
        this.threadChecker = threadChecker;
    }

    /**
     * The check only rejects null: checkInitialized(new Object()) passes, while
     * checkInitialized(null) throws.
     */
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void ensureInitialized(Object component) {
        checkInitialized(component);
    }

    public final void markComponentInitialized() {
        initializedCount++;
    }

    /**
     * Each subclass decides which Service instance it returns.
     */
    public abstract Service getService();

    public interface Config {
        boolean isEnabled();
    }

    public interface Service {
        void request(AtomicReference reference);
    }
}
