/*
 * Sink wrapper that passes writes, flushes and closes to a delegate until the first IOException,
 * which goes to a callback instead of being thrown. After that the delegate is never touched
 * again, and flush and close do nothing.
 */
package app.diskcache

import app.bytes.Buffer
import app.bytes.ForwardingSink
import app.bytes.Sink
import java.io.IOException

class FaultHidingSink internal constructor(
    delegate: Sink,
    private val onException: (IOException) -> Unit
) : ForwardingSink(delegate) {
    private var hasErrors = false


    override fun close() {
        if (hasErrors) {
            return
        }
        try {
            super.close()
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }


    override fun write(source: Buffer, byteCount: Long) {
        if (hasErrors) {
            // Consuming the bytes leaves the caller's buffer as if the write had succeeded.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }

    override fun flush() {
        if (hasErrors) return

        try {
            super.flush()
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }
}
