/*
 * Stores and reloads single objects with Java serialization in the app's private file area, one
 * object per file name. Loads and saves log any exception and report failure as null or false
 * instead of throwing, so callers branch on the result.
 */
package com.bralatro.mcc.api.tools

import android.content.Context
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/** Java-serialized objects kept in the app's private files. */
object FileTools {
    @JvmStatic
    fun privateFileExists(context: Context, name: String): Boolean = context.getFileStreamPath(name).exists()

    /** The object stored under name, or null when there is none or it can't be read. */
    @JvmStatic
    fun loadObjectFromPrivateFile(context: Context, name: String): Any? = try {
        // use closes the stream after readObject, also when it throws; callers cast the result to
        // the type they saved.
        ObjectInputStream(context.openFileInput(name)).use { it.readObject() }
    } catch (e: Exception) {
        BralatroTools.logException(FileTools::class.java.name, e)
        null
    }

    /** Writes obj under name; overwrite false leaves an existing file as it is. */
    @JvmStatic
    fun saveObjectToPrivateFile(context: Context, name: String, obj: Serializable?, overwrite: Boolean): Boolean {
        // Checked before opening, because openFileOutput in MODE_PRIVATE truncates an existing
        // file.
        if (!overwrite && privateFileExists(context, name)) return false
        return try {
            ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE)).use { it.writeObject(obj) }
            true
        } catch (e: Exception) {
            BralatroTools.logException(FileTools::class.java.name, e)
            false
        }
    }

    @JvmStatic
    fun deletePrivateFile(context: Context, name: String): Boolean = context.deleteFile(name)
}
