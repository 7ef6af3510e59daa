/*
 * Source wrapper that, on its first close, releases one lock on a cache entry and removes the
 * entry once no locks remain and it is marked zombie.
 */
package app.diskcache

import app.bytes.ForwardingSource
import app.bytes.Source
import java.io.IOException

internal class SnapshotSource(
    private val source: Source,
    private val cache: DiskLruCache,
    private val entry: DiskLruCache.Entry
) : ForwardingSource(source) {
    private var closed = false
    @Throws(IOException::class)
    override fun close() {
        super.close()
        // This guard means repeated closes decrement the lock count only once.
        if (closed) return
        closed = true
        synchronized(cache) {
            entry.lockCount = entry.lockCount - 1
            if (entry.lockCount == 0 && entry.zombie) {
                cache.removeEntry(entry)
            }
        }
    }
}
