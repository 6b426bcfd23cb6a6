/*
 * Runnable that stores a session timeout in the host's persistent storage and then logs the new
 * value.
 */
package app.core;

public final class SessionTimeoutTask implements Runnable {
    public final SessionConfigurator session;
    public final long timeoutMillis;

    public SessionTimeoutTask(SessionConfigurator session, long timeoutMillis) {
        this.session = session;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {

        ServiceComponent sessionTimer = this.session;

        ConfigStorage persistentLong = sessionTimer.host.storage;

        ServiceHost.checkStorageReady(persistentLong);

        StoredLong longValue = persistentLong.sessionTimeout;

        long var3 = this.timeoutMillis;

        // The value is persisted before it is logged, so the log line appears only if the write
        // returned without throwing.
        longValue.set(var3);

        ServiceLog logger = sessionTimer.host.log;

        ServiceHost.checkLogReady(logger);

        Long timeout = this.timeoutMillis;

        logger.output.log(timeout, "Session timeout duration set");
    }
}
