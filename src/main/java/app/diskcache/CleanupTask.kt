/*
 * Background task that, under the cache's lock, trims a disk cache to size and rebuilds its
 * journal when needed. Failures set flags instead of throwing, and a failed rebuild replaces the
 * journal writer with a buffered BlackholeSink.
 */
package app.diskcache

import app.bytes.BlackholeSink
import app.bytes.Sinks
import app.tasks.BackgroundTask
import java.io.IOException

class CleanupTask constructor(
    private val cache: DiskLruCache,
    name: String
) : BackgroundTask(name = name, cancelable = true) {

    override fun runOnce(): Long {
        cache.apply {
            synchronized(this) {
                // Does nothing until the cache is initialized, and nothing once it is closed.
                if (!initialized || this.isClosed) return -1L
                try {
                    trimToSize()
                } catch (_: IOException) {
                    mostRecentTrimFailed = true
                }
                try {
                    if (journalRebuildRequired()) {
                        rebuildJournal()
                        redundantOpCount = 0
                    }
                } catch (_: IOException) {
                    mostRecentRebuildFailed = true
                    journalWriter = Sinks.buffer(BlackholeSink())
                }

            }
        }
        // Every path returns -1, including after trimming or rebuilding.
        return -1L
    }
}
