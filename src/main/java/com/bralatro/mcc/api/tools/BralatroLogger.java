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
    public void setLogToConsole(boolean enabled) { this.logcatEnabled = enabled; }
    public void setLogToFile(boolean enabled) { this.fileEnabled = enabled; }
    public WeakReference<Context> getContextRef() { return contextRef; }
    public void setContextRef(WeakReference<Context> contextRef) { this.contextRef = contextRef; }
    public void setContext(Context context) { this.contextRef = new WeakReference<>(context); }

    public void log(String tag, Object message) { write(Log.DEBUG, tag, String.valueOf(message)); }
    public void d(String tag, Object message) { write(Log.DEBUG, tag, String.valueOf(message)); }
    public void debug(String tag, Object message) { write(Log.DEBUG, tag, String.valueOf(message)); }
    public void e(String tag, Object error) { write(Log.ERROR, tag, String.valueOf(error)); }
    public void logError(String tag, Object error) { write(Log.ERROR, tag, String.valueOf(error)); }

    private synchronized void write(int priority, String tag, String message) {
        if (logcatEnabled) Log.println(priority, tag, message);
        Context context = contextRef != null ? contextRef.get() : null;
        if (!fileEnabled || context == null) return;
        File dir = new File(context.getFilesDir(), logDirectory == null ? "" : logDirectory);
        dir.mkdirs();
        try (FileWriter w = new FileWriter(new File(dir, "log.txt"), true)) {
            w.write(System.currentTimeMillis() + " " + tag + ": " + message + "\n");
        } catch (Exception ignored) {
        }
    }
}
