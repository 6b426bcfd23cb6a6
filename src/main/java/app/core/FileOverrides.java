package app.core;

/** Flag values a hermetic run reads from a file instead of the flag service; only the type is used. */
public final class FileOverrides {
}
