/*
 * Holds one shared SLF4J logger, named for Ktor's HttpPlainText client plugin.
 */
package app.core;

public final class PlainTextPluginLogger {
    public static final org.slf4j.Logger logger = io.ktor.util.logging.KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.HttpPlainText");
}
