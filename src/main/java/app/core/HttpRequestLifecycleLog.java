/*
 * Holds one shared logger, created through Ktor under the HttpRequestLifecycle plugin name.
 */
package app.core;

public final class HttpRequestLifecycleLog {
    public static final org.slf4j.Logger logger = io.ktor.util.logging.KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.HttpRequestLifecycle");
}
