/*
 * Installed as a thread's uncaught-exception handler, it saves the crash to a file first and then
 * passes the exception on, so the usual crash behaviour still follows.
 */
package com.bralatro.mcc.api.tools

import android.content.Context
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Writes an uncaught exception's stack trace to [fileName] in [directory] on external storage
 * (SdCardTools), then hands the exception to the handler that was installed before.
 */
class BralatroUncaughtExceptionHandler(
    private val previous: Thread.UncaughtExceptionHandler?,
    private val directory: String,
    private val fileName: String,
    private val context: Context,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, e: Throwable) {
        try {
            // Prints the full stack trace into a string through a PrintWriter over a StringWriter.
            val trace = StringWriter().also { e.printStackTrace(PrintWriter(it)) }.toString()
            val path = SdCardTools.savesBytesToFile(directory, fileName, "${System.currentTimeMillis()} ${thread.name}\n$trace".toByteArray())
            SdCardTools.registerFile(context, path)
        } catch (ignored: Exception) {
        }
        // This runs after the try, so the previous handler is reached even when saving the report
        // failed.
        previous?.uncaughtException(thread, e)
    }
}
