/*
 * Callback that marks the disk cache as having errors on any IOException.
 */
package app.diskcache

import java.io.IOException

class WriteErrorHandler(private val cache: DiskLruCache) : (IOException) -> Unit {
    override fun invoke(it: IOException) {
        cache.hasErrors = true
    }
}
