package app.counter

object GlobalCounter {

    val state = CounterState()

    fun release() {

        // A count already at zero is left unchanged and never goes negative here.
        if (state.count.get() == 0) {
            return
        }

        val value = state.count.decrementAndGet()

        if (value != 0 && value < 0) {
            throw IllegalStateException("Counter has been corrupted!")
        }

    }

}
