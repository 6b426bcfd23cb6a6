/*
 * Writes, appends, counts and prunes files in directories under the external storage root. A write
 * returns the absolute path, which registerFile hands to the media scanner. Write failures are
 * logged and give null, which registerFile ignores. Counting files and deleting the oldest one let
 * callers cap how many files a directory holds.
 */
package com.bralatro.mcc.api.tools

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import java.io.File

/** Debug files (reports, events, request logs) written to shared storage under a folder. */
object SdCardTools {
    /** Writes bytes to directory/filename on external storage and returns the file's path, or null on failure. */
    @JvmStatic
    fun savesBytesToFile(directory: String?, filename: String?, bytes: ByteArray): String? = try {
        // A null directory means the storage root itself. The result of mkdirs is not checked, so
        // a missing directory shows up as a failure of the write.
        val dir = File(Environment.getExternalStorageDirectory(), directory ?: "")
        dir.mkdirs()
        // Without a filename, the current time in ms becomes the name, so each such call writes a
        // new file.
        val file = File(dir, filename ?: "file_${System.currentTimeMillis()}")
        file.writeBytes(bytes)
        file.absolutePath
    } catch (e: Exception) {
        BralatroTools.logException(SdCardTools::class.java.name, e)
        null
    }

    /** Appends bytes to directory/filename on external storage and returns the file's path, or null on failure. */
    @JvmStatic
    fun appendBytesToFile(directory: String?, filename: String, bytes: ByteArray): String? = try {
        val dir = File(Environment.getExternalStorageDirectory(), directory ?: "")
        dir.mkdirs()
        File(dir, filename).also { it.appendBytes(bytes) }.absolutePath
    } catch (e: Exception) {
        BralatroTools.logException(SdCardTools::class.java.name, e)
        null
    }

    /** Makes a written file visible to other apps (the media scanner). */
    @JvmStatic
    fun registerFile(context: Context, path: String?) {
        if (path == null) return
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }

    /** How many files the directory on external storage holds (0 when it does not exist). */
    @JvmStatic
    fun filesInDirectory(directory: String): Int =
        File(Environment.getExternalStorageDirectory(), directory).listFiles()?.count { it.isFile } ?: 0

    /** Deletes the least recently modified file of the directory and returns its path, or null when there is none. */
    @JvmStatic
    fun deleteOldestFileInDirectory(directory: String): String? {
        val oldest = File(Environment.getExternalStorageDirectory(), directory).listFiles()
            ?.filter { it.isFile }?.minByOrNull { it.lastModified() } ?: return null
        oldest.delete()
        return oldest.absolutePath
    }
}
