/*
 * Holds a fixed thread checker plus storage and log fields, which stay null until assigned. The
 * static checks all throw IllegalStateException with the same message when given null. Callers can
 * thus fail fast before using a part that has not been set.
 */
package app.core;

/**
 * The host whose thread checker its client states use.
 */
public final class ServiceHost {
    public final ThreadChecker threadChecker;
    public ConfigStorage storage;
    public ServiceLog log;

    public ServiceHost(ThreadChecker threadChecker) {
        this.threadChecker = threadChecker;
    }

    public static void checkInitialized(ThreadChecker threadChecker) {
        if (threadChecker == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkStorageReady(ConfigStorage storage) {
        if (storage == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkLogReady(ServiceLog log) {
        if (log == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
