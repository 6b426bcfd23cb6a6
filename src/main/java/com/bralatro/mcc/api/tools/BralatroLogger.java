/*
 * Logs through one shared instance: each message goes to logcat and, when file logging is on and a
 * context is live, to log.txt. In a separate chunk path, createFileLogger makes a FileLogger,
 * isLoggable buffers lines until it reports full, currentFile flushes them to a chunk file, and
 * writeTo merges that chunk into log.txt and deletes it.
 */
package com.bralatro.mcc.api.tools;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.lang.ref.WeakReference;

/**
 * The SDK's logger (also the data collector's): writes to logcat when logcatEnabled, and appends to
 * a file in the app's files dir under logDirectory when fileEnabled and a context is known.
 */
public final class BralatroLogger {
    private static final BralatroLogger instance = new BralatroLogger();

    private String logDirectory = "";
    private boolean logcatEnabled = true;
    private boolean fileEnabled = false;
    /**
     * Weak, so the logger never keeps a Context alive; once the context is collected, write stops
     * logging to the file.
     */
    private WeakReference<Context> contextRef = null;

    public static BralatroLogger getInstance() {
        return instance;
    }

    public String getLogDirectory() { return logDirectory; }
    public void setLogDirectory(String logDirectory) { this.logDirectory = logDirectory; }
    public boolean getLogcatEnabled() { return logcatEnabled; }
    public void setLogcatEnabled(boolean enabled) { this.logcatEnabled = enabled; }
    public boolean getFileEnabled() { return fileEnabled; }
    public void setFileEnabled(boolean enabled) { this.fileEnabled = enabled; }
    /**
     * These set the same flags as setLogcatEnabled and setFileEnabled, under other names.
     */
    public void setLogToConsole(boolean enabled) { this.logcatEnabled = enabled; }
    public void setLogToFile(boolean enabled) { this.fileEnabled = enabled; }
    public WeakReference<Context> getContextRef() { return contextRef; }
    public void setContextRef(WeakReference<Context> contextRef) { this.contextRef = contextRef; }
    public void setContext(Context context) { this.contextRef = new WeakReference<>(context); }

    /** Collects lines in memory; isLoggable says when the chunk is full and should be written out. */
    public static final class FileLogger {
        private final File file;
        private final StringBuilder buffer = new StringBuilder();

        FileLogger(File file) { this.file = file; }

        /**
         * Every call records the line as "millis level message"; true means the buffer has reached
         * 8192 characters, counted as characters, not bytes.
         */
        public boolean isLoggable(String message, int level) {
            buffer.append(System.currentTimeMillis()).append(' ').append(level).append(' ').append(message).append('\n');
            return buffer.length() >= 8192;
        }

        /** Writes the collected lines to this logger's file and returns it. */
        public File currentFile() {
            // Opens in append mode, so repeated flushes grow the same chunk file; the buffer is
            // cleared whether or not the write succeeded.
            try (FileWriter w = new FileWriter(file, true)) {
                w.write(buffer.toString());
            } catch (Exception ignored) {
            }
            buffer.setLength(0);
            return file;
        }
    }

    private FileLogger fileLogger = null;

    public FileLogger getFileLogger() { return fileLogger; }

    public void createFileLogger() {
        // Replaces any earlier FileLogger, whose unflushed lines stay in that logger's own buffer;
        // call currentFile on the old one first to keep them.
        fileLogger = new FileLogger(new File(logDir(), "chunk_" + System.currentTimeMillis() + ".txt"));
    }

    /** Appends a written chunk to the log file and removes the chunk. */
    public synchronized void writeTo(File chunk) {
        if (chunk == null || !chunk.exists()) return;
        // Shares its monitor with write, so a merged chunk and single lines never interleave in
        // log.txt.
        try (FileWriter w = new FileWriter(new File(logDir(), "log.txt"), true)) {
            w.write(new String(java.nio.file.Files.readAllBytes(chunk.toPath())));
        } catch (Exception ignored) {
        }
        chunk.delete();
    }

    private File logDir() {
        Context context = contextRef != null ? contextRef.get() : null;
        // Without a live context, files go under the JVM temp dir; mkdirs runs on every call.
        File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, logDirectory == null ? "" : logDirectory);
        dir.mkdirs();
        return dir;
    }

    /**
     * The five names map onto two priorities: DEBUG for log, d and debug, and ERROR for e and
     * logError; a null message becomes "null".
     */
    public void log(String tag, Object message) { write(Log.DEBUG, tag, String.valueOf(message)); }
    public void d(String tag, Object message) { write(Log.DEBUG, tag, String.valueOf(message)); }
    public void debug(String tag, Object message) { write(Log.DEBUG, tag, String.valueOf(message)); }
    public void e(String tag, Object error) { write(Log.ERROR, tag, String.valueOf(error)); }
    public void logError(String tag, Object error) { write(Log.ERROR, tag, String.valueOf(error)); }

    private synchronized void write(int priority, String tag, String message) {
        if (logcatEnabled) Log.println(priority, tag, message);
        // Unlike writeTo and createFileLogger, this path needs a live context instead of falling
        // back to the temp dir.
        if (!fileEnabled || contextRef == null || contextRef.get() == null) return;
        try (FileWriter w = new FileWriter(new File(logDir(), "log.txt"), true)) {
            // Each line is "millis tag: message", appended to log.txt.
            w.write(System.currentTimeMillis() + " " + tag + ": " + message + "\n");
        } catch (Exception ignored) {
        }
    }
}
