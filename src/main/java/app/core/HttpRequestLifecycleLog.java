package app.core;

public final class HttpRequestLifecycleLog {
    /**
     * Single logger named after the Ktor HttpRequestLifecycle plugin.
     */
    public static final LogSink logger = CharArrayStringKt.createLogger("io.ktor.client.plugins.HttpRequestLifecycle");
}
