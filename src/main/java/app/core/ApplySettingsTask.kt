/*
 * Applies a new set of cache settings, stores them, and adjusts the size of every open entry when
 * the size limit changes. runOnce takes the writer lock and then the cache lock, builds the
 * settings to apply, swaps them into the cache and schedules a NotifySettingsTask, all while
 * holding the cache lock. It writes the settings to disk after leaving the cache lock but before
 * leaving the writer lock. The per-entry updates run after both locks are released.
 */
package app.core

import java.io.IOException
import kotlin.jvm.internal.Ref

class ApplySettingsTask(
    name: String,
    val reader: DiskCache.Reader,
    val settings: CacheSettings
) : CleanupTask(name, true) {
    /**
     * This is false, so the merged branch below is the one taken.
     */
    val clearPrevious: Boolean = false

    override fun runOnce(): Long {
        val cache = reader.cache
        val newSettings = Ref.ObjectRef<CacheSettings>()
        var sizeDiff = 0L
        val entries = synchronized(cache.writer) {
            val entriesToUpdate = synchronized(cache) {
                val oldSettings = cache.currentSettings

                val settingsToApply = if (clearPrevious) {
                    settings
                } else {
                    // The old settings are merged first and this task's settings second.
                    CacheSettings().apply {
                        merge(oldSettings)
                        merge(this@ApplySettingsTask.settings)
                    }
                }
                newSettings.element = settingsToApply

                // For example, an old limit of 100 and a new limit of 150 give 50, and a new limit
                // of 80 gives -20.
                sizeDiff = settingsToApply.sizeLimit().toLong() - oldSettings.sizeLimit()
                // A snapshot is taken only when the limit changed and entries exist; otherwise
                // there is nothing to update.
                val snapshot = if (sizeDiff != 0L && cache.entries.isNotEmpty()) {
                    cache.entries.values.toTypedArray()
                } else {
                    null
                }

                cache.currentSettings = newSettings.element

                cache.taskRunner.schedule(
                    NotifySettingsTask(" onSettings" + cache.name, cache, newSettings),
                    0L
                )

                snapshot
            }

            try {
                cache.writer.writeSettings(newSettings.element)
            } catch (e: IOException) {
                cache.reportError(e)
            }

            entriesToUpdate
        }

        if (entries != null) {
            for (entry in entries) {
                synchronized(entry) {
                    entry.sizeBytes += sizeDiff
                    // Waiters are woken only when entries gained room, as in the +50 case.
                    if (sizeDiff > 0L) {
                        (entry as java.lang.Object).notifyAll()
                    }
                }
            }
        }

        return -1L
    }
}
