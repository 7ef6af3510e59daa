/*
 * Holds a thread-safe integer count, starting at zero, that GlobalCounter shares process-wide.
 */
package app.counter

import java.util.concurrent.atomic.AtomicInteger

class CounterState {
    val count = AtomicInteger(0)
}
