package app.identify

class LongLogger {
    companion object {
        /**
         * Accepts any value, including negatives, and always returns Unit.
         */
        val log = fun(it: Long) {
            // The value is only formatted; nothing is written out.
            it.toString()
        }
    }
}
