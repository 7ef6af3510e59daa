/*
 * A process-wide counter whose release atomically lowers the count by one unless it is already
 * zero.
 */
package app.counter

object GlobalCounter {

    val state = CounterState()

    fun release() {

        var current = state.count.get()
        // If another thread changed the count, compareAndSet fails and the loop rereads it;
        // reading zero stops the loop without decrementing.
        while (current != 0 && !state.count.compareAndSet(current, current - 1)) {
            current = state.count.get()
        }
        if (current == 0) {
            return
        }

        val value = current - 1

        if (value != 0 && value < 0) {
            throw IllegalStateException("Counter has been corrupted!")
        }

    }

}
