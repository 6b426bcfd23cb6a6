package app.core;

/**
 * The host whose thread checker its client states use.
 */
public final class ServiceHost {
    public final ThreadChecker threadChecker;

    public ServiceHost(ThreadChecker threadChecker) {
        this.threadChecker = threadChecker;
    }

    public static void checkInitialized(ThreadChecker threadChecker) {
        if (threadChecker == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
