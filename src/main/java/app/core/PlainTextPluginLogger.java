package app.core;

public final class PlainTextPluginLogger {
    /**
     * Created once, at class load, under the given logger name.
     */
    public static final LogSink logger = CharArrayStringKt.createLogger("io.ktor.client.plugins.HttpPlainText");
}
